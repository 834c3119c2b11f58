/*
 * Holds elliptic-curve domain parameters in the X9.62 layout and converts them to and from ASN.1
 * using Bouncy Castle types. The sequence constructor reads version, field ID, curve coefficients
 * with an optional seed, base point, order and an optional cofactor, building a prime-field or
 * binary-field curve. toASN1Primitive writes the same fields back in that order, and the other
 * constructors derive the field ID from an existing curve.
 */
package r7;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x9.X9Curve;
import org.bouncycastle.asn1.x9.X9ECPoint;
import org.bouncycastle.asn1.x9.X9FieldID;
import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;

public class X9ECParameters extends ASN1Object implements X9ObjectIdentifiers {
    public X9FieldID fieldID;
    /**
     * This is the only accepted version number, and getH also reports it when no cofactor was
     * stored.
     */
    public static final BigInteger ONE = BigInteger.valueOf(1);
    public ECCurve curve;
    public byte[] seed;
    /**
     * g is the base point, n its order and h the optional cofactor, which is null when absent.
     */
    public ECPoint g;
    public BigInteger n;
    public BigInteger h;

    public X9ECParameters(ASN1Sequence sequence) {
        ECCurve curve = null;
        // The first element must be the integer 1; otherwise parsing throws before any field is
        // set.
        if (!(sequence.getObjectAt(0) instanceof ASN1Integer) || !((ASN1Integer) sequence.getObjectAt(0)).getValue().equals(ONE)) {
            throw new IllegalArgumentException("bad version in X9ECParameters");
        }
        ASN1Sequence fieldSequence = (ASN1Sequence) sequence.getObjectAt(1);
        this.fieldID = X9FieldID.getInstance(fieldSequence);
        // The field sequence holds the field type identifier followed by its parameters: a prime
        // integer for a prime field, or a sequence for a binary field.
        ASN1ObjectIdentifier fieldType = (ASN1ObjectIdentifier) fieldSequence.getObjectAt(0);
        ASN1Primitive fieldParameters = (ASN1Primitive) fieldSequence.getObjectAt(1);
        byte[] seed = null;
        ASN1Sequence curveSequence = (ASN1Sequence) sequence.getObjectAt(2);
        ASN1Sequence parameters;
        BigInteger prime;
        BigInteger coefficientA;
        BigInteger coefficientB;
        ASN1OctetString octets;
        if (fieldType.equals(X9ObjectIdentifiers.prime_field)) {
            prime = ((ASN1Integer) fieldParameters).getValue();
            octets = (ASN1OctetString) curveSequence.getObjectAt(0);
            // Signum 1 reads the octets as an unsigned value, so a single byte 0xFF gives 255, not
            // -1; each coefficient must then be below the prime.
            coefficientA = new BigInteger(1, octets.getOctets());
            if (coefficientA.compareTo(prime) >= 0) {
                throw new IllegalArgumentException("x value too large in field element");
            }
            octets = (ASN1OctetString) curveSequence.getObjectAt(1);
            coefficientB = new BigInteger(1, octets.getOctets());
            if (coefficientB.compareTo(prime) >= 0) {
                throw new IllegalArgumentException("x value too large in field element");
            }
            curve = new ECCurve.Fp(prime, coefficientA, coefficientB);
        } else if (fieldType.equals(X9ObjectIdentifiers.characteristic_two_field)) {
            parameters = (ASN1Sequence) fieldParameters;
            int m = ((ASN1Integer) parameters.getObjectAt(0)).getValue().intValue();
            int k2 = 0;
            int k3 = 0;
            int k1;
            // A trinomial basis carries one exponent k1 and leaves k2 and k3 at 0; any other basis
            // identifier is read as a nested sequence of three exponents.
            if (((ASN1ObjectIdentifier) parameters.getObjectAt(1)).equals(X9ObjectIdentifiers.tpBasis)) {
                k1 = ((ASN1Integer) parameters.getObjectAt(2)).getValue().intValue();
            } else {
                parameters = (ASN1Sequence) parameters.getObjectAt(2);
                k1 = ((ASN1Integer) parameters.getObjectAt(0)).getValue().intValue();
                k2 = ((ASN1Integer) parameters.getObjectAt(1)).getValue().intValue();
                k3 = ((ASN1Integer) parameters.getObjectAt(2)).getValue().intValue();
            }
            BigInteger elementA = new BigInteger(1, ((ASN1OctetString) curveSequence.getObjectAt(0)).getOctets());
            BigInteger elementB = new BigInteger(1, ((ASN1OctetString) curveSequence.getObjectAt(1)).getOctets());
            curve = new ECCurve.F2m(m, k1, k2, k3, elementA, elementB, null, null);
        }
        // A third element in the curve sequence is the optional seed bit string.
        if (curveSequence.size() == 3) {
            seed = ((DERBitString) curveSequence.getObjectAt(2)).getBytes();
        }
        this.curve = curve;
        // The base point is decoded against the curve just built, so the curve must be assigned
        // first.
        this.g = this.curve.decodePoint(((ASN1OctetString) sequence.getObjectAt(3)).getOctets());
        this.n = ((ASN1Integer) sequence.getObjectAt(4)).getValue();
        this.seed = seed;
        // A sixth element is the optional cofactor; with five elements, h stays null.
        if (sequence.size() == 6) {
            this.h = ((ASN1Integer) sequence.getObjectAt(5)).getValue();
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(1));
        v.add(this.fieldID);
        v.add(new X9Curve(this.curve, this.seed));
        v.add(new X9ECPoint(this.g, false));
        v.add(new ASN1Integer(this.n));
        // Without a cofactor the output is a five-element sequence, which the parsing constructor
        // reads back with h null.
        if (this.h != null) {
            v.add(new ASN1Integer(this.h));
        }
        return new DERSequence(v);
    }

    public X9ECParameters(ECCurve curve, ECPoint generator, BigInteger order, BigInteger cofactor) {
        this(curve, generator, order, cofactor, null);
    }

    public X9ECParameters(ECCurve curve, ECPoint generator, BigInteger order, BigInteger cofactor, byte[] seed) {
        this.curve = curve;
        this.g = generator;
        this.n = order;
        this.h = cofactor;
        this.seed = seed;
        // The field ID follows the curve type: the prime q for a prime curve, or m and the basis
        // exponents for a binary curve; any other curve leaves fieldID null.
        if (curve instanceof ECCurve.Fp) {
            this.fieldID = new X9FieldID(((ECCurve.Fp) curve).getQ());
        } else if (curve instanceof ECCurve.F2m) {
            ECCurve.F2m binaryCurve = (ECCurve.F2m) curve;
            this.fieldID = new X9FieldID(binaryCurve.getM(), binaryCurve.getK1(), binaryCurve.getK2(), binaryCurve.getK3());
        }
    }

    public BigInteger getH() {
        // An absent cofactor reads as 1; e.g. a five-element encoding gives getH() equal to 1.
        return h == null ? ONE : h;
    }
}
