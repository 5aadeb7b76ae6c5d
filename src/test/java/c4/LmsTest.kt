/*
 * Checks the LMS parameter sets for types 5 to 9 and the one-time-signature public key. The key is
 * compared with a separate SHA-256 computation of the same chain hashing, and it must change when
 * any one input changes. id holds bytes 0 to 15 and seed holds 100 to 131.
 */
package c4

import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.pqc.crypto.lms.LMOtsParameters
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import java.nio.ByteBuffer
import java.security.MessageDigest

class LmsTest {
    @Test
    fun parameterSetsByType() {
        for (type in 5..9) {
            val set = LMSigParameters.getParametersForType(type)
            assertEquals(type, set.type)
            assertEquals(32, set.m)
            // Height grows by 5 for each type: type 5 gives 5 and type 9 gives 25.
            assertEquals(5 * (type - 4), set.h)
            assertEquals(NISTObjectIdentifiers.id_sha256, set.digestOID)
        }
        assertNull(LMSigParameters.getParametersForType(4))
        assertNull(LMSigParameters.getParametersForType(10))
    }

    private val id = ByteArray(16) { it.toByte() }
    private val seed = ByteArray(32) { (100 + it).toByte() }

    @Test
    fun publicKeyIsRfc8554s() {
        // LMOTS_SHA256_N32_W4 has p = 67 chains (RFC 8554, table 1).
        assertArrayEquals(rfcPublicKey(4, 67, id, 7, seed), LM_OTS.lms_ots_generatePublicKey(LMOtsParameters.sha256_n32_w4, id, 7, seed))
    }

    @Test
    fun publicKeyChangesWithEachInput() {
        val key = LM_OTS.lms_ots_generatePublicKey(LMOtsParameters.sha256_n32_w4, id, 7, seed)
        // Each variant changes exactly one input: the w2 parameter set, id's last byte (15 to 99),
        // q (7 to 8), or seed's last byte (set to 0).
        val others = listOf(
            LM_OTS.lms_ots_generatePublicKey(LMOtsParameters.sha256_n32_w2, id, 7, seed),
            LM_OTS.lms_ots_generatePublicKey(LMOtsParameters.sha256_n32_w4, id.copyOf().also { it[15] = 99 }, 7, seed),
            LM_OTS.lms_ots_generatePublicKey(LMOtsParameters.sha256_n32_w4, id, 8, seed),
            LM_OTS.lms_ots_generatePublicKey(LMOtsParameters.sha256_n32_w4, id, 7, seed.copyOf().also { it[31] = 0 }))
        others.forEach { assertFalse(key.contentEquals(it)) }
    }

    /** RFC 8554's algorithm 1, with the private key of its appendix A, on plain SHA-256. */
    private fun rfcPublicKey(w: Int, p: Int, id: ByteArray, q: Int, seed: ByteArray): ByteArray {
        // Each call makes a new digest, so no state carries from one hash to the next.
        fun h(vararg parts: ByteArray) = MessageDigest.getInstance("SHA-256").run { parts.forEach { update(it) }; digest() }
        fun u32(v: Int) = ByteBuffer.allocate(4).putInt(v).array()
        fun u16(v: Int) = ByteBuffer.allocate(2).putShort(v.toShort()).array()
        // Each of the p chains starts from a hash of id, q, the chain index, a 0xff byte and seed.
        // It is then hashed 2^w − 1 more times, with the step j as one byte. For w = 4 that is 15
        // steps on each of 67 chains.
        val y = (0 until p).map { i ->
            var tmp = h(id, u32(q), u16(i), byteArrayOf(0xff.toByte()), seed)
            for (j in 0 until (1 shl w) - 1) tmp = h(id, u32(q), u16(i), byteArrayOf(j.toByte()), tmp)
            tmp
        }
        // The key hashes id, q, the two-byte value 0x8080 and all p chain ends in order. u32 and
        // u16 write big-endian, which is ByteBuffer's default.
        return h(id, u32(q), u16(0x8080), *y.toTypedArray())
    }
}
