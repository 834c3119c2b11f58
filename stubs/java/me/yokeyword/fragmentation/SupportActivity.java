package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the Fragmentation library's SupportActivity: the app uses it only as the base of
 * its activities, so it is a plain AppCompatActivity.
 */
public class SupportActivity extends AppCompatActivity {
}
