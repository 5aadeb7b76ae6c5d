package c4;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed parameter sets keyed by level. All five share digest size 32 and one algorithm, and cost
 * rises by 5 per level, from 5 at level 5 to 25 at level 9.
 */
public class k_2
{
    protected k_2(int level, int digestSize, int cost, ASN1ObjectIdentifier algorithm)
    {
        this.a = level;
        this.b = digestSize;
        this.c = cost;
        this.d = algorithm;
    }

    public static final k_2 e;
    public static final k_2 f;
    public static final k_2 g;
    public static final k_2 h;
    public static final k_2 i;

    private final int a;
    private final int b;
    private final int c;
    private final ASN1ObjectIdentifier d;

    static
    {
        e = new k_2(5, 32, 5, NISTObjectIdentifiers.id_sha256);
        f = new k_2(6, 32, 10, NISTObjectIdentifiers.id_sha256);
        g = new k_2(7, 32, 15, NISTObjectIdentifiers.id_sha256);
        h = new k_2(8, 32, 20, NISTObjectIdentifiers.id_sha256);
        i = new k_2(9, 32, 25, NISTObjectIdentifiers.id_sha256);

        // lookup of the parameter sets by their type value
        j = new HashMap(){{
            put(e.a, e);
            put(f.a, f);
            put(g.a, g);
            put(h.a, h);
            put(i.a, i);
        }};
    }

    /**
     * Assigned in the static block above. An initializer here would run after that block and
     * replace the filled map.
     */
    static private Map j;

    /**
     * Returns null for a level with no set.
     */
    static k_2 e(int level)
    {
        return (k_2)j.get(level);
    }

    public ASN1ObjectIdentifier b()
    {
        return d;
    }

    public int c()
    {
        return c;
    }

    public int d()
    {
        return b;
    }

    public int f()
    {
        return a;
    }
}
