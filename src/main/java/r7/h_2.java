/*
 * Abstract ASN.1 object type holding one shared static k_2 instance, a.
 */
package r7;

import f2.k_2;

import org.bouncycastle.asn1.ASN1Object;

public abstract class h_2 extends ASN1Object {

    public static k_2 a = new k_2();

}
