package c4;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.pqc.crypto.lms.Composer;
import org.bouncycastle.pqc.crypto.lms.LMOtsParameters;
import org.bouncycastle.util.Pack;

abstract class l_2
{
    /**
     * Produces a result of outDigest's size from passPhrase and salt, using the settings in
     * kdfConfig.
     */
    static byte[] a(LMOtsParameters kdfConfig, byte[] passPhrase, int length, byte[] salt)
    {
        Digest outDigest = b_2.a(kdfConfig.getDigestOID());

        byte[] configBytes = Composer.compose()
                .bytes(passPhrase)
                .u32str(length)
                .u16str(-32640)
                .padUntil(0, 22)
                .build();

        outDigest.update(configBytes, 0, configBytes.length);

        Digest blockDigest = b_2.a(kdfConfig.getDigestOID());

        byte[] block = Composer.compose()
                .bytes(passPhrase)
                .u32str(length)
                .padUntil(0, blockDigest.getDigestSize() + 23)
                .build();

        n_2 blockState = new n_2(passPhrase, salt, b_2.a(kdfConfig.getDigestOID()));
        blockState.d(length);
        blockState.c(0);

        int loopCount = kdfConfig.getP();
        int costInterval = kdfConfig.getN();
        // Example: getW() of 8 gives 255 inner hashes per round. The shift uses only the low 5
        // bits of getW(), so 32 gives 0.
        int costLimit = (1 << kdfConfig.getW()) - 1;

        for (int i = 0; i < loopCount; i++)
        {
            // Writes a fresh hash at offset 23. The counter advances on every round but the last.
            blockState.a(block, i < loopCount - 1, 23);

            Pack.shortToBigEndian((short)i, block, 20);

            // repeatedly hash the block in place, tagging each round in byte 22
            for (int j = 0; j < costLimit; j++)
            {
                // Only the low 8 bits of j fit in this byte.
                block[22] = (byte)j;
                blockDigest.update(block, 0, block.length);
                blockDigest.doFinal(block, 23);
            }

            // Reads costInterval bytes from offset 23, so costInterval must not exceed the block
            // length minus 23.
            outDigest.update(block, 23, costInterval);
        }

        byte[] out = new byte[outDigest.getDigestSize()];

        outDigest.doFinal(out, 0);

        return out;
    }
}
