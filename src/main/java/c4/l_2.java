package c4;

abstract class l_2
{
    /**
     * Produces a result of outDigest's size from passPhrase and salt, using the settings in
     * kdfConfig.
     */
    static byte[] a(e_2 kdfConfig, byte[] passPhrase, int length, byte[] salt)
    {
        E3.i_2 outDigest = b_2.a(kdfConfig.b());

        byte[] configBytes = a_2.f()
                .d(passPhrase)
                .i(length)
                .h(-32640)
                .g(0, 22)
                .b();

        outDigest.c(configBytes, 0, configBytes.length);

        E3.i_2 blockDigest = b_2.a(kdfConfig.b());

        byte[] block = a_2.f()
                .d(passPhrase)
                .i(length)
                .g(0, blockDigest.f() + 23)
                .b();

        n_2 blockState = new n_2(passPhrase, salt, b_2.a(kdfConfig.b()));
        blockState.d(length);
        blockState.c(0);

        int loopCount = kdfConfig.d();
        int costInterval = kdfConfig.c();
        // Example: g() of 8 gives 255 inner hashes per round. The shift uses only the low 5 bits
        // of g(), so 32 gives 0.
        int costLimit = (1 << kdfConfig.g()) - 1;

        for (int i = 0; i < loopCount; i++)
        {
            // Writes a fresh hash at offset 23. The counter advances on every round but the last.
            blockState.a(block, i < loopCount - 1, 23);

            G4.f_2.l((short)i, block, 20);

            // repeatedly hash the block in place, tagging each round in byte 22
            for (int j = 0; j < costLimit; j++)
            {
                // Only the low 8 bits of j fit in this byte.
                block[22] = (byte)j;
                blockDigest.c(block, 0, block.length);
                blockDigest.b(block, 23);
            }

            // Reads costInterval bytes from offset 23, so costInterval must not exceed the block
            // length minus 23.
            outDigest.c(block, 23, costInterval);
        }

        byte[] out = new byte[outDigest.f()];

        outDigest.b(out, 0);

        return out;
    }
}
