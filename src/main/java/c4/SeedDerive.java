package c4;

import org.bouncycastle.crypto.Digest;

class SeedDerive
{
    private final byte[] I;
    private final byte[] masterSeed;

    private final Digest digest;

    private int q;
    private int j;

    public SeedDerive(byte[] I, byte[] masterSeed, Digest digest)
    {
        this.I = I;
        this.masterSeed = masterSeed;
        this.digest = digest;
    }

    /**
     * Advances j only when incrementJ is set, so the next call hashes a different input.
     */
    public void deriveSeed(byte[] block, boolean incrementJ, int offset)
    {
        deriveSeed(block, offset);

        if (incrementJ)
        {
            j++;
        }
    }

    public byte[] deriveSeed(byte[] output, int offset)
    {
        if (output.length < digest.getDigestSize())
        {
            throw new IllegalArgumentException("target length is less than digest size.");
        }

        // Hash input order is I, q as 4 bytes, the low 16 bits of j, byte 0xFF, then
        // masterSeed.
        digest.update(I, 0, I.length);

        digest.update((byte)(this.q >>> 24));
        digest.update((byte)(q >>> 16));
        digest.update((byte)(q >>> 8));
        digest.update((byte)q);

        digest.update((byte)(this.j >>> 8));
        digest.update((byte)j);
        digest.update((byte)255);
        digest.update(masterSeed, 0, masterSeed.length);

        digest.doFinal(output, offset);

        return output;
    }

    public void setJ(int j)
    {
        this.j = j;
    }

    public void setQ(int q)
    {
        this.q = q;
    }
}
