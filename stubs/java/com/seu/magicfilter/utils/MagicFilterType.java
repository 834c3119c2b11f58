package com.seu.magicfilter.utils;

/**
 * Stand-in for magicfilter's filter types (part of yasea): the filters the app selects.
 */
public enum MagicFilterType {
    NONE, BEAUTY
}
