package c4;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * The digest for a parameter set's digest identifier. BouncyCastle's own lookup in the lms package
 * is not public; this one holds the only identifier its parameter sets use, SHA-256.
 */
class DigestUtil
{
    static Digest getDigest(ASN1ObjectIdentifier oid)
    {
        if (oid.equals(NISTObjectIdentifiers.id_sha256))
        {
            return new SHA256Digest();
        }
        throw new IllegalArgumentException("unrecognized digest OID: " + oid);
    }
}
