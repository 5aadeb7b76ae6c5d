package c4;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.pqc.crypto.lms.Composer;
import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.bouncycastle.util.Pack;

abstract class LM_OTS
{
    /**
     * The one-time public key of leaf q in the tree named I, derived from masterSecret with the
     * settings in parameter.
     */
    static byte[] lms_ots_generatePublicKey(LMOtsParameters parameter, byte[] I, int q, byte[] masterSecret)
    {
        Digest outDigest = DigestUtil.getDigest(parameter.getDigestOID());

        byte[] prehashPrefix = Composer.compose()
                .bytes(I)
                .u32str(q)
                .u16str(-32640)
                .padUntil(0, 22)
                .build();

        outDigest.update(prehashPrefix, 0, prehashPrefix.length);

        Digest blockDigest = DigestUtil.getDigest(parameter.getDigestOID());

        byte[] block = Composer.compose()
                .bytes(I)
                .u32str(q)
                .padUntil(0, blockDigest.getDigestSize() + 23)
                .build();

        SeedDerive derive = new SeedDerive(I, masterSecret, DigestUtil.getDigest(parameter.getDigestOID()));
        derive.setQ(q);
        derive.setJ(0);

        int p = parameter.getP();
        int n = parameter.getN();
        // Example: getW() of 8 gives 255 inner hashes per round. The shift uses only the low 5
        // bits of getW(), so 32 gives 0.
        int twoToWminus1 = (1 << parameter.getW()) - 1;

        for (int i = 0; i < p; i++)
        {
            // Writes a fresh hash at offset 23. j advances on every round but the last.
            derive.deriveSeed(block, i < p - 1, 23);

            Pack.shortToBigEndian((short)i, block, 20);

            // repeatedly hash the block in place, tagging each round in byte 22
            for (int j = 0; j < twoToWminus1; j++)
            {
                // Only the low 8 bits of j fit in this byte.
                block[22] = (byte)j;
                blockDigest.update(block, 0, block.length);
                blockDigest.doFinal(block, 23);
            }

            // Reads n bytes from offset 23, so n must not exceed the block length minus 23.
            outDigest.update(block, 23, n);
        }

        byte[] out = new byte[outDigest.getDigestSize()];

        outDigest.doFinal(out, 0);

        return out;
    }
}
