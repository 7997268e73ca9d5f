/*
 * Builds a fixed 16-byte little-endian packet header in an internal array and can compute a
 * table-driven CRC-8 over a payload. The constructor writes magic, flags, timestamp and sequence
 * into the array. pack then writes the payload length and, when bit 0 of flags is set, the payload
 * CRC, and returns that same array. A public field is only copied into the array by its matching
 * build method, so a field changed afterwards needs that method called again before the header is
 * sent.
 */
package com.telrolin.iot.smartsdk.core.data;

public class BasicHead {
	/**
	 * Seed that pack passes to hndCrc8 when it computes a payload CRC.
	 */
	public static final byte CRC8_INIT_VALUE = (byte) 0xFF;
	
	public int magic = 0xF0D5;
	public int flags = 1;
	public int timestamp = 0;
	public int sequence = 0;
	public int length = 0;
	/**
	 * Neither createTime nor reserved is copied into head by any method here, so header bytes 13
	 * to 15 stay zero.
	 */
	public long createTime = 0x0;
	public byte crc = 0x0;
	public byte[] reserved = {0x0, 0x0, 0x0};
	
	/**
	 * Layout: bytes 0-1 magic, 2-3 flags, 4-7 timestamp, 8-9 sequence, 10-11 length, 12 CRC, with
	 * each multi-byte field written low byte first.
	 */
	protected byte[] head = new byte[16];
	
	public BasicHead(int flags, int timestamp, int sequence) {
		// The magic field initializer has already run, so this writes 0xF0D5 as head[0]=0xD5 and
		// head[1]=0xF0.
		buildMagicCode();
		this.flags = flags;
		this.timestamp = timestamp;
		this.sequence = sequence;
		
		buildFlags();
		buildTimestamp();
		buildSequence();
	}
	
	public void buildMagicCode() {
		head[0] = (byte) (magic & 0xFF); 
		head[1] = (byte) ((magic >> 8) & 0xFF);
	}
	
	/**
	 * Only the low 16 bits of flags are stored, but pack tests bit 0 of the full int field.
	 */
	public void buildFlags() {
		head[2] = (byte) (flags & 0xFF);
		head[3] = (byte) ((flags >> 8) & 0xFF);
	}
	
	public void buildTimestamp() {
		head[4] = (byte) (timestamp & 0xFF);	
		head[5] = (byte) ((timestamp >> 8) & 0xFF); 
		head[6] = (byte) ((timestamp >> 16) & 0xFF);
		head[7] = (byte) ((timestamp >> 24) & 0xFF);
	}
	
	public void buildSequence() {
		head[8] = (byte) (sequence & 0xFF);
		head[9] = (byte) ((sequence >> 8) & 0xFF);
	}
	
	/**
	 * Stores the low 16 bits only: a length of 300 (0x012C) gives head[10]=0x2C and head[11]=0x01,
	 * while 70000 (0x11170) is stored as 0x1170.
	 */
	public void buildLength() {
		head[10] = (byte) (length & 0xFF);
		head[11] = (byte) ((length >> 8) & 0xFF);
	}
	
	public int headLength() {
		return head.length;
	}
	
	public void buildCrc(byte crc) {
		head[12] = crc;		
	}
	
	public byte[] pack(byte[] data) {
		// Clears the CRC byte first, so a header reused after an earlier pack does not keep a
		// stale CRC when this payload is empty or flags bit 0 is clear.
		buildCrc((byte)0);

		if(data == null || data.length == 0) {
			length = 0;
		} else {
			length = data.length;
			
			if((flags & 1) == 1) {
				byte crc = hndCrc8(data, data.length, CRC8_INIT_VALUE);
				buildCrc(crc);
			}
		}
		
		buildLength();

		// Returns the internal array itself, so a later pack or build call changes bytes that a
		// caller still holds.
		return head;
	}
	
	/**
	 * Runs len bytes of pData through crc8Table, starting from crc. A len of 0 returns crc
	 * unchanged, and a len above pData.length throws ArrayIndexOutOfBoundsException.
	 */
	public static byte hndCrc8(byte[] pData, int len, byte crc) {  
		int i;
		
        for(i = 0; i < len; i++) {
        	// The & 0xFF is needed because crc ^ pData[i] is a sign-extended int: seed 0xFF with
        	// data byte 0x12 gives -19 before masking and index 0xED after it.
        	crc = crc8Table[(crc ^ pData[i]) & 0xFF];
        }
       
        return crc;
    }

	public final static byte[] crc8Table = {
	        (byte)0x00, (byte)0xF7, (byte)0xB9, (byte)0x4E, (byte)0x25, (byte)0xD2, (byte)0x9C, (byte)0x6B,
	        (byte)0x4A, (byte)0xBD, (byte)0xF3, (byte)0x04, (byte)0x6F, (byte)0x98, (byte)0xD6, (byte)0x21,
	        
	        (byte)0x94, (byte)0x63, (byte)0x2D, (byte)0xDA, (byte)0xB1, (byte)0x46, (byte)0x08, (byte)0xFF,
	        (byte)0xDE, (byte)0x29, (byte)0x67, (byte)0x90, (byte)0xFB, (byte)0x0C, (byte)0x42, (byte)0xB5,
	        
	        (byte)0x7F, (byte)0x88, (byte)0xC6, (byte)0x31, (byte)0x5A, (byte)0xAD, (byte)0xE3, (byte)0x14,
	        (byte)0x35, (byte)0xC2, (byte)0x8C, (byte)0x7B, (byte)0x10, (byte)0xE7, (byte)0xA9, (byte)0x5E,
	        
	        (byte)0xEB, (byte)0x1C, (byte)0x52, (byte)0xA5, (byte)0xCE, (byte)0x39, (byte)0x77, (byte)0x80,
	        (byte)0xA1, (byte)0x56, (byte)0x18, (byte)0xEF, (byte)0x84, (byte)0x73, (byte)0x3D, (byte)0xCA,
	        
	        (byte)0xFE, (byte)0x09, (byte)0x47, (byte)0xB0, (byte)0xDB, (byte)0x2C, (byte)0x62, (byte)0x95,
	        (byte)0xB4, (byte)0x43, (byte)0x0D, (byte)0xFA, (byte)0x91, (byte)0x66, (byte)0x28, (byte)0xDF,
	        
	        (byte)0x6A, (byte)0x9D, (byte)0xD3, (byte)0x24, (byte)0x4F, (byte)0xB8, (byte)0xF6, (byte)0x01,
	        (byte)0x20, (byte)0xD7, (byte)0x99, (byte)0x6E, (byte)0x05, (byte)0xF2, (byte)0xBC, (byte)0x4B,
	        
	        (byte)0x81, (byte)0x76, (byte)0x38, (byte)0xCF, (byte)0xA4, (byte)0x53, (byte)0x1D, (byte)0xEA,
	        (byte)0xCB, (byte)0x3C, (byte)0x72, (byte)0x85, (byte)0xEE, (byte)0x19, (byte)0x57, (byte)0xA0,
	        
	        (byte)0x15, (byte)0xE2, (byte)0xAC, (byte)0x5B, (byte)0x30, (byte)0xC7, (byte)0x89, (byte)0x7E,
	        (byte)0x5F, (byte)0xA8, (byte)0xE6, (byte)0x11, (byte)0x7A, (byte)0x8D, (byte)0xC3, (byte)0x34,
	        
	        (byte)0xAB, (byte)0x5C, (byte)0x12, (byte)0xE5, (byte)0x8E, (byte)0x79, (byte)0x37, (byte)0xC0,
	        (byte)0xE1, (byte)0x16, (byte)0x58, (byte)0xAF, (byte)0xC4, (byte)0x33, (byte)0x7D, (byte)0x8A,
	        
	        (byte)0x3F, (byte)0xC8, (byte)0x86, (byte)0x71, (byte)0x1A, (byte)0xED, (byte)0xA3, (byte)0x54,
	        (byte)0x75, (byte)0x82, (byte)0xCC, (byte)0x3B, (byte)0x50, (byte)0xA7, (byte)0xE9, (byte)0x1E,
	        
	        (byte)0xD4, (byte)0x23, (byte)0x6D, (byte)0x9A, (byte)0xF1, (byte)0x06, (byte)0x48, (byte)0xBF,
	        (byte)0x9E, (byte)0x69, (byte)0x27, (byte)0xD0, (byte)0xBB, (byte)0x4C, (byte)0x02, (byte)0xF5,
	        
	        (byte)0x40, (byte)0xB7, (byte)0xF9, (byte)0x0E, (byte)0x65, (byte)0x92, (byte)0xDC, (byte)0x2B, 
	        (byte)0x0A, (byte)0xFD, (byte)0xB3, (byte)0x44, (byte)0x2F, (byte)0xD8, (byte)0x96, (byte)0x61,
	        
	        (byte)0x55, (byte)0xA2, (byte)0xEC, (byte)0x1B, (byte)0x70, (byte)0x87, (byte)0xC9, (byte)0x3E,
	        (byte)0x1F, (byte)0xE8, (byte)0xA6, (byte)0x51, (byte)0x3A, (byte)0xCD, (byte)0x83, (byte)0x74,
	        
	        (byte)0xC1, (byte)0x36, (byte)0x78, (byte)0x8F, (byte)0xE4, (byte)0x13, (byte)0x5D, (byte)0xAA,
	        (byte)0x8B, (byte)0x7C, (byte)0x32, (byte)0xC5, (byte)0xAE, (byte)0x59, (byte)0x17, (byte)0xE0,
	        
	        (byte)0x2A, (byte)0xDD, (byte)0x93, (byte)0x64, (byte)0x0F, (byte)0xF8, (byte)0xB6, (byte)0x41,
	        (byte)0x60, (byte)0x97, (byte)0xD9, (byte)0x2E, (byte)0x45, (byte)0xB2, (byte)0xFC, (byte)0x0B,
	        
	        (byte)0xBE, (byte)0x49, (byte)0x07, (byte)0xF0, (byte)0x9B, (byte)0x6C, (byte)0x22, (byte)0xD5,
	        (byte)0xF4, (byte)0x03, (byte)0x4D, (byte)0xBA, (byte)0xD1, (byte)0x26, (byte)0x68, (byte)0x9F,        
	};

}
