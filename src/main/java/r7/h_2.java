package r7;

import f2.k_2;

public class h_2 extends b7.c_2 {

    public static k_2 a = new k_2();

}
