package r7;

import b7.h0_2;
import b7.l_2;
import b7.o_2;
import b7.q0_2;
import b7.t0_2;
import b7.u0_2;
import b7.y0_2;

import java.math.BigInteger;

/**
 * Parses and re-encodes X9ECParameters as a sequence: version, field ID, curve, generator point
 * octets, order and an optional cofactor.
 */
public class f_2 extends b7.c_2 implements i_2 {
    public k7.a_2 a;
    public static final BigInteger q = BigInteger.valueOf(1);
    public e8.b b;
    public byte[] f;
    public e8.d_2 c;
    public BigInteger d;
    public BigInteger e;

    public f_2(o_2 sequence) {
        e8.b curve = null;
        // Only version 1 is accepted; a missing or non-integer first element is rejected the same
        // way.
        if (!(sequence.n(0) instanceof q0_2) || !((q0_2) sequence.n(0)).n().equals(q)) {
            throw new IllegalArgumentException("bad version in X9ECParameters");
        }
        o_2 fieldSequence = (o_2) sequence.n(1);
        u0_2 fieldType = (u0_2) fieldSequence.n(0);
        t0_2 fieldParameters = (t0_2) fieldSequence.n(1);
        byte[] seed = null;
        o_2 curveSequence = (o_2) sequence.n(2);
        o_2 parameters;
        BigInteger prime;
        BigInteger coefficientA;
        BigInteger coefficientB;
        l_2 octets;
        // Prime field: both coefficient octet strings are read as unsigned integers and must be
        // below the prime.
        if (fieldType.equals(i_2.Z)) {
            prime = ((q0_2) fieldParameters).n();
            octets = (l_2) curveSequence.n(0);
            coefficientA = new BigInteger(1, octets.l());
            if (coefficientA.compareTo(prime) >= 0) {
                throw new IllegalArgumentException("x value too large in field element");
            }
            octets = (l_2) curveSequence.n(1);
            coefficientB = new BigInteger(1, octets.l());
            if (coefficientB.compareTo(prime) >= 0) {
                throw new IllegalArgumentException("x value too large in field element");
            }
            curve = new e8.b.b_2(prime, coefficientA, coefficientB);
        } else if (fieldType.equals(i_2.a0)) {
            parameters = (y0_2) fieldParameters;
            int m = ((q0_2) parameters.n(0)).n().intValue();
            int k2 = 0;
            int k3 = 0;
            int k1;
            // Trinomial basis leaves k2 and k3 at zero; otherwise the third element is a sequence
            // of three exponents.
            if (((u0_2) parameters.n(1)).equals(i_2.b0)) {
                k1 = ((q0_2) parameters.n(2)).n().intValue();
            } else {
                parameters = (y0_2) parameters.n(2);
                k1 = ((q0_2) parameters.n(0)).n().intValue();
                k2 = ((q0_2) parameters.n(1)).n().intValue();
                k3 = ((q0_2) parameters.n(2)).n().intValue();
            }
            e8.c_2.a_2 elementA = new e8.c_2.a_2(m, k1, k2, k3, new BigInteger(1, ((l_2) curveSequence.n(0)).l()));
            e8.c_2.a_2 elementB = new e8.c_2.a_2(m, k1, k2, k3, new BigInteger(1, ((l_2) curveSequence.n(1)).l()));
            // Coefficients are wrapped as field elements first, so their values are taken through
            // g() rather than raw.
            curve = new e8.b.a_2(m, k1, k2, k3, elementA.g(), elementB.g(), null, null);
        }
        // A third curve element is the optional seed; two elements leave the seed null.
        if (curveSequence.p() == 3) {
            seed = ((h0_2) curveSequence.n(2)).a;
        }
        this.b = curve;
        // The generator can only be decoded once the curve is set, so the curve must be assigned
        // first.
        this.c = this.b.b(((l_2) sequence.n(3)).l());
        this.d = ((q0_2) sequence.n(4)).n();
        this.f = seed;
        // The cofactor is read only when six elements are present; otherwise it stays null.
        if (sequence.p() == 6) {
            this.e = ((q0_2) sequence.n(5)).n();
        }
    }

    @Override
    public t0_2 h() {
        b7.d_2 v = new b7.d_2();
        v.a.addElement(new q0_2(1));
        v.a.addElement(this.a);
        // Element order here mirrors the parsing constructor, so the two stay round-trippable.
        v.a.addElement(new e_2(this.b, this.f));
        v.a.addElement(new m7.a_2(this.c, 1));
        v.a.addElement(new q0_2(this.d));
        // A null cofactor is left out rather than encoded.
        if (this.e != null) {
            v.a.addElement(new q0_2(this.e));
        }
        return new y0_2(v);
    }

    public f_2(e8.b curve, e8.d_2 generator, BigInteger order, BigInteger cofactor) {
        this(curve, generator, order, cofactor, null);
    }

    public f_2(e8.b curve, e8.d_2 generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.b = curve;
        this.c = generator;
        this.d = order;
        this.e = cofactor;
        this.f = seed;
        // Only prime and binary curves set the field ID; any other curve leaves it null.
        if (curve instanceof e8.b.b_2) {
            this.a = new k7.a_2(((e8.b.b_2) curve).c);
        } else if (curve instanceof e8.b.a_2) {
            e8.b.a_2 binaryCurve = (e8.b.a_2) curve;
            this.a = new k7.a_2(binaryCurve.c, binaryCurve.d, binaryCurve.e, binaryCurve.f);
        }
    }

    public BigInteger i() {
        // A missing cofactor is reported as 1.
        return e == null ? q : e;
    }
}
