package com.tormeria.common.temp

import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.utils.split
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.LinkedList
import java.util.Queue

/**
 * Byte helpers of the watch protocol: cutting and joining byte arrays, numbers to and from bytes
 * (high byte first, except where a name says otherwise), text as hex, the CRC-16 the watch checks,
 * and the packing of a long frame into the watch's 20-byte packets.
 */
object BleUtil {

    /** One BLE packet of a frame: the first carries 20 frame bytes, each later one a sequence byte and 19. */
    private const val PACKET_SIZE = 20

    /** Size of the chunks a dial file is sent in. */
    private const val FILE_CHUNK_SIZE = 1024

    private val CRC16_TABLE = IntArray(256).also { table ->
        for (i in 0 until 256) {
            var crc = i shl 8
            repeat(8) {
                crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            }
            table[i] = crc and 0xFFFF
        }
    }

    /** The bytes as unsigned values 0..255. */
    @JvmStatic
    fun bytesToArrayList(bytes: ByteArray): MutableList<Int> = bytes.mapTo(ArrayList(bytes.size)) { it.toInt() and 0xff }

    /** The first array followed by the second. */
    @JvmStatic
    fun addBytes(first: ByteArray, second: ByteArray): ByteArray = first + second

    /** Two hex digits a byte, upper case, no separators. */
    @JvmStatic
    fun bytesToHexStr(bytes: ByteArray?): String = bytes?.joinToString("") { "%02X".format(it.toInt() and 0xff) } ?: ""

    /** CRC-16/CCITT (polynomial 0x1021, start 0xFFFF) of the bytes, 0..65535. */
    @JvmStatic
    fun crcTable(bytes: ByteArray): Int {
        var crc = 0xFFFF
        for (b in bytes) {
            crc = ((crc shl 8) xor CRC16_TABLE[((crc shr 8) xor b.toInt()) and 0xFF]) and 0xFFFF
        }
        return crc
    }

    /** CRC-16 of a file's content. */
    @JvmStatic
    fun crcFile(file: File): Int = crcTable(file.readBytes())

    /** CRC-16 of the content of the file at the path. */
    @JvmStatic
    fun crcFilePath(filePath: String): Int = crcFile(File(filePath))

    /** CRC-16 of the files' contents one after the other, in the list's order. */
    @JvmStatic
    fun crcFiles(files: List<File>): Int {
        var all = ByteArray(0)
        files.forEach { all += it.readBytes() }
        return crcTable(all)
    }

    /** len bytes of the array from start on. */
    @JvmStatic
    fun subBytes(bytes: ByteArray, start: Int, len: Int): ByteArray = bytes.copyOfRange(start, start + len)

    /** The bytes in chunks of size bytes (the last one shorter), in order. */
    @JvmStatic
    fun splitByte(data: ByteArray, size: Int): Queue<ByteArray> {
        val queue = LinkedList<ByteArray>()
        var start = 0
        while (start < data.size) {
            val end = minOf(start + size, data.size)
            queue.add(data.copyOfRange(start, end))
            start = end
        }
        return queue
    }

    /** The file at the path in 1024-byte chunks, the last one shorter. */
    @JvmStatic
    fun sub1024(filePath: String): MutableList<ByteArray> = splitByte(File(filePath).readBytes(), FILE_CHUNK_SIZE).toMutableList()

    /**
     * The text of a reminder (notification, SMS) as it is sent to the watch. The length a reminder is
     * cut to is stated in no file, so the content is returned whole; setSmartWarnCarryContent packs
     * content of any length into its 20-byte packets and a 2-byte length.
     */
    @JvmStatic
    fun subString(content: String?): String? = content

    /**
     * The classic Bluetooth address of a dual-mode watch whose LE address is mac. How the watch
     * derives one from the other is in no file, so this is the classic address the watch reported and
     * the app stored (DeviceInfoModel.audioMac), else mac unchanged.
     */
    @JvmStatic
    fun computeBtMac(mac: String): String {
        val audioMac = DeviceInfoDao.getDeviceInfoModel(mac)?.audioMac
        return if (audioMac.isNullOrEmpty()) mac else audioMac
    }

    /**
     * A chunk to be written in packets of mtu bytes: the chunk's own bytes, which the order's split
     * size then cuts into packets; the watch was told the chunk's length and CRC before.
     */
    @JvmStatic
    fun subMtu(mtu: Int, data: ByteArray): ByteArray = data.copyOf()

    /**
     * A frame packed for the watch's packets of mtu bytes (20 unless given): the first mtu frame
     * bytes as they are, then each further mtu - 1 bytes behind a sequence byte counting from 0;
     * the packing is common's ByteArray.split.
     */
    @JvmStatic
    @JvmOverloads
    fun handleMessageBytes(frame: ByteArray, mtu: Int = PACKET_SIZE): ByteArray = frame.split(mtu)

    /** A string of bits, first character the highest bit ("0000011" gives 3), as one byte. */
    @JvmStatic
    fun bit2Byte(bits: String): Byte = bits.toInt(2).toByte()

    /** The value as 4 bytes, high byte first. */
    @JvmStatic
    fun intToBytes(value: Int): ByteArray = byteArrayOf(
        (value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte()
    )

    /** The value as 8 bytes, high byte first. */
    @JvmStatic
    fun longToBytes(value: Long): ByteArray = ByteArray(8) { (value shr (56 - 8 * it)).toByte() }

    /** The value as 8 bytes, low byte first. */
    @JvmStatic
    fun longToBytesLittleEndian(value: Long): ByteArray = ByteArray(8) { (value shr (8 * it)).toByte() }

    /** The bytes as an unsigned number, high byte first. */
    @JvmStatic
    fun byte2Long(bytes: ByteArray): Long = bytes.fold(0L) { acc, b -> (acc shl 8) or (b.toLong() and 0xff) }

    /** Two bytes, high byte first, as a Short. */
    @JvmStatic
    fun byte2Short(bytes: ByteArray): Short = (((bytes[0].toInt() and 0xff) shl 8) or (bytes[1].toInt() and 0xff)).toShort()

    /** Up to 4 bytes as a number, high byte first. */
    @JvmStatic
    fun bytesToInt(bytes: ByteArray): Int = bytes.fold(0) { acc, b -> (acc shl 8) or (b.toInt() and 0xff) }

    /** Up to 4 bytes as a number, high byte first. */
    @JvmStatic
    fun byteArrayToInt(bytes: ByteArray): Int = bytesToInt(bytes)

    /** Up to 4 bytes as a number, low byte first. */
    @JvmStatic
    fun byteArrayToIntX(bytes: ByteArray): Int = bytes.foldRight(0) { b, acc -> (acc shl 8) or (b.toInt() and 0xff) }

    /** The text's UTF-8 bytes as hex digits, two a byte. */
    @JvmStatic
    fun toUnicode(text: String): String = bytesToHexStr(text.toByteArray(Charsets.UTF_8))

    /** The text's UTF-8 bytes as hex digits, two a byte. */
    @JvmStatic
    fun toHex(text: String): String = toUnicode(text)

    /** Hex digits, two a byte, as bytes; null for null or an odd count of digits. */
    @JvmStatic
    fun hexTobytes(hex: String?): ByteArray? {
        if (hex == null || hex.length % 2 != 0) return null
        return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    /** Full years from the birthday to today. */
    @JvmStatic
    fun getAge(birthday: Date): Int {
        val born = Calendar.getInstance().apply { time = birthday }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) age--
        return age
    }
}
