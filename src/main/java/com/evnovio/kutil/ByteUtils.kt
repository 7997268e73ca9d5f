/*
 * Stateless byte helpers on a companion object: merging arrays, two-digit lowercase hex rendering,
 * splitting at a marker byte, and conversions between bytes, bit flags and little-endian integers.
 * Every hex rendering masks with 0xFF, so negative bytes print as 80 to ff without a minus sign.
 * separateTempByteArray copies each collected segment through byteList2ByteArray.
 */
package com.evnovio.kutil

class ByteUtils {

    companion object{

        /**
         * 将多个byte数组合并成一个byte数组
         */
        fun sysByteMerge(srcArrays: Array<ByteArray>): ByteArray {
            var len = 0
            //获取所有字节数组叠加后的长度
            for (srcArray in srcArrays) {
                len += srcArray.size
            }
            //实例化新的字节数组
            val destArray = ByteArray(len)
            //填充新字节数组
            var destLen = 0
            //循环已知的字节数组
            for (srcArray in srcArrays) {
                //利用系统提供方法拼接字节数组
                System.arraycopy(srcArray, 0, destArray, destLen, srcArray.size)
                // destLen is the write offset: for sizes 2 and 3, the second array lands at index
                // 2 of a 5-byte result.
                destLen += srcArray.size
            }
            return destArray
        }

        /**
         * Stores each byte unsigned, so -1 becomes 255; slots past data.size stay 0, and a smaller
         * size throws.
         */
        fun formatIntList(data: ByteArray , size:Int): IntArray {
            val list = IntArray(size)
            data.forEachIndexed { index, item ->
                list[index] = item.toInt()
                list[index] = (list[index] and 0xff)
            }
            return list
        }

        fun formatHexStringList(data: ByteArray): List<String> {
            return (0 until data.size).map {
                // Masking before toString(16) turns byte -1 into "ff" rather than "-1"; one-digit
                // results such as "a" are padded to "0a".
                var hex= (data[it].toInt() and 0xFF).toString(16)
                if (hex.length == 1) hex='0'+hex
                hex
            }
        }

        fun formatHexString(data: ByteArray?, addSpace: Boolean): String?{
            if (data == null || data.isEmpty()) return null
            val sb = StringBuilder()
            data.forEach {
                var hex= (it.toInt() and 0xFF).toString(16)
                if (hex.length == 1) hex='0'+hex
                sb.append(hex)
                if (addSpace) sb.append(" ")
            }
            // Trimming removes the space left after the last byte, so bytes 0x01, 0xAB with
            // addSpace give "01 ab".
            return sb.toString().trim { it <= ' ' }

        }

        fun formatHexString(data: Byte): String{
                var hex= (data.toInt() and 0xFF).toString(16)
                if (hex.length == 1) hex='0'+hex
                return hex
        }

        /**
         * 将标准的16进制byte数组根据指定标识byte分割
         * 如果标识byte处于第一位，则会被忽略
         */
        fun tempFormatHexString(head: String,data: ByteArray?): ArrayList<ArrayList<String>>?{
            // head must be lowercase two-digit hex such as "aa", because it is compared by string
            // equality with the generated values.
            if (data == null || data.isEmpty()) return null
            var ret = ArrayList<String>()
            var listRet = ArrayList<ArrayList<String>>()
            data.forEachIndexed { index, _byte ->
                var hex= (_byte.toInt() and 0xFF).toString(16)
                if (hex.length == 1) hex='0'+hex

                // A marker at an index above 0 closes the current segment and opens the next: head
                // "aa", bytes aa 01 aa 02 give [[aa, 01], [aa, 02]].
                if (hex == head&&index != 0) {
                    listRet.add(ret)
                    ret = ArrayList()
                }
                ret.add(hex)
            }
            listRet.add(ret)
            return listRet
        }

        /**
         * 将标准的16进制byte数组根据指定标识byte分割
         * 如果标识byte处于第一位，则会被忽略
         */
        fun separateTempByteArray(head: String, data: ByteArray?): ArrayList<ByteArray>?{
            if (data == null || data.isEmpty()) return null
            var ret = ArrayList<Byte>()
            var listRet = ArrayList<ByteArray>()
            data.forEachIndexed { index, _byte ->
                var hex= (_byte.toInt() and 0xFF).toString(16)
                if (hex.length == 1) hex='0'+hex

                if (hex == head&&index != 0) {
                    listRet.add(byteList2ByteArray(ret))
                    // Copying into a new ByteArray before clear() keeps stored segments intact
                    // while ret is reused.
                    ret.clear()
                }
                ret.add(_byte)
            }
            listRet.add(byteList2ByteArray(ret))
            return listRet
        }

        /**
         * As a member extension of the companion, it needs ByteUtils.Companion in scope. Byte 5
         * gives five false, then true, false, true.
         */
        fun ByteArray.toBinaryBooleanList():List<Boolean>{
            val list = mutableListOf<Boolean>()
            this.forEach {
                var temp = (it.toInt() and 0xFF).toString(2)
                var result = String.format("%s",temp)
                var sb = StringBuilder(result)
                var length = sb.length
                for (i in 0 until 8 - length){
                    sb.insert(0,'0')
                }
                println(sb.toString())

                sb.forEach {
                    list.add(it == '1')
                }
            }
            return list
        }

        fun byteList2ByteArray(byteList: List<Byte>): ByteArray{
            val temp:ByteArray = ByteArray(byteList.size)
            for (index in 0 until byteList.size) temp[index] = byteList[index]
            return temp
        }

        /**
         * 将8位布尔值合并转换成byte
         */
        fun boolean8BitToByte(booleanArray: ArrayList<Boolean>): Byte{
            // Element i sets bit i, so index 0 is the lowest bit: [true, false, true] gives 5.
            // Entries from index 8 on set bits that toByte() discards.
            var result = 0
            for (i in 0 until booleanArray.size) {
                result = result or if (booleanArray[i]) 1 shl i else 0 shl i
            }
            return result.toByte()
        }

        fun byteMerging(lowByte: Byte, highByte: Byte, isUnsiged: Boolean = true): Int{
            // Little-endian merge: low 0x34, high 0x12 gives 0x1234; unmasked, high 0xFF with low
            // 0xFE gives -2.
            if (isUnsiged){
                return  (lowByte.toInt() and 0xff) or (highByte.toInt() and 0xff shl 8)
            }
            return  lowByte.toInt() and 0xff or (highByte.toInt() shl 8)
        }

        fun byteMergingInt(byteArray: ByteArray, isUnsiged: Boolean): Int{
            // Reversing reads the input little-endian: 78 56 34 12 gives 0x12345678. Fewer than
            // four bytes throws; with more, only the last four count.
            val byteArray = byteArray.reversed()
            if (isUnsiged){
                return (((byteArray[0].toInt() and 0xff) shl 8 or (byteArray[1].toInt() and 0xff)) and 0xffff).shl(16) or ((byteArray[2].toInt() and 0xff) shl 8 or (byteArray[3].toInt() and 0xff))
            }
            return (byteArray[0].toInt() shl 8 or (byteArray[1].toInt() and 0xff)).shl(16) or ((byteArray[2].toInt() and 0xff) shl 8 or (byteArray[3].toInt() and 0xff))

        }

        /**
         * Yields eight flags, lowest bit first, so 0x05 gives true, false, true and five false;
         * boolean8BitToByte on this list rebuilds the same byte.
         */
        fun foreachByteBitIsTrue(data: Byte): ArrayList<Boolean>{

            val aa = data.toInt()
            val list = ArrayList<Boolean>()

            val byte_1 = aa and 1// 位
            val byte_2 = (aa and 2) shr 1// 位
            val byte_3 = (aa and 4) shr 2// 位
            val byte_4 = (aa and 8) shr 3// 位
            val byte_5 = (aa and 16) shr 4// 位
            val byte_6 = (aa and 32) shr 5// 位
            val byte_7 = (aa and 64) shr 6// 位
            val byte_8 = (aa and 128) shr 7// 位

            list.add(byte_1 != 0)
            list.add(byte_2 != 0)
            list.add(byte_3 != 0)
            list.add(byte_4 != 0)
            list.add(byte_5 != 0)
            list.add(byte_6 != 0)
            list.add(byte_7 != 0)
            list.add(byte_8 != 0)

            return list
        }
    }
}
