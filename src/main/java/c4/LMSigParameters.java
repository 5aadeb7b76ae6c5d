package c4;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed parameter sets keyed by type. All five share m = 32 and SHA-256, and the tree height h
 * rises by 5 per type, from 5 at type 5 to 25 at type 9.
 */
public class LMSigParameters
{
    protected LMSigParameters(int type, int m, int h, ASN1ObjectIdentifier digestOid)
    {
        this.type = type;
        this.m = m;
        this.h = h;
        this.digestOid = digestOid;
    }

    public static final LMSigParameters lms_sha256_n32_h5;
    public static final LMSigParameters lms_sha256_n32_h10;
    public static final LMSigParameters lms_sha256_n32_h15;
    public static final LMSigParameters lms_sha256_n32_h20;
    public static final LMSigParameters lms_sha256_n32_h25;

    private final int type;
    private final int m;
    private final int h;
    private final ASN1ObjectIdentifier digestOid;

    static
    {
        lms_sha256_n32_h5 = new LMSigParameters(5, 32, 5, NISTObjectIdentifiers.id_sha256);
        lms_sha256_n32_h10 = new LMSigParameters(6, 32, 10, NISTObjectIdentifiers.id_sha256);
        lms_sha256_n32_h15 = new LMSigParameters(7, 32, 15, NISTObjectIdentifiers.id_sha256);
        lms_sha256_n32_h20 = new LMSigParameters(8, 32, 20, NISTObjectIdentifiers.id_sha256);
        lms_sha256_n32_h25 = new LMSigParameters(9, 32, 25, NISTObjectIdentifiers.id_sha256);

        // lookup of the parameter sets by their type value
        paramBuilders = new HashMap(){{
            put(lms_sha256_n32_h5.type, lms_sha256_n32_h5);
            put(lms_sha256_n32_h10.type, lms_sha256_n32_h10);
            put(lms_sha256_n32_h15.type, lms_sha256_n32_h15);
            put(lms_sha256_n32_h20.type, lms_sha256_n32_h20);
            put(lms_sha256_n32_h25.type, lms_sha256_n32_h25);
        }};
    }

    /**
     * Assigned in the static block above. An initializer here would run after that block and
     * replace the filled map.
     */
    static private Map paramBuilders;

    /**
     * Returns null for a type with no set.
     */
    static LMSigParameters getParametersForType(int type)
    {
        return (LMSigParameters)paramBuilders.get(type);
    }

    public ASN1ObjectIdentifier getDigestOID()
    {
        return digestOid;
    }

    public int getH()
    {
        return h;
    }

    public int getM()
    {
        return m;
    }

    public int getType()
    {
        return type;
    }
}
