/*
 * Holds a secret key as a plain bean: the algorithm name, format and key bytes given to the
 * constructor are stored unchanged, returned through the SecretKey getters and replaced by the
 * setters.
 */
package com.galrifen.tools.encrypter;

import javax.crypto.SecretKey;

public class SKey implements SecretKey {

	private static final long serialVersionUID = 1L;
	
	private String algorithm;
	/**
	 * getEncoded and getEnc both return this same array reference, so a caller that edits the
	 * returned bytes changes the key itself.
	 */
	private byte[] enc;
	private String format;
	
	public SKey(String algorithm, String format, byte[] enc)
    {
		this.algorithm = algorithm;
		this.enc = enc;
		this.format = format;
    }
	
	@Override
	public String getAlgorithm() {
		return algorithm;
	}

	@Override
	public byte[] getEncoded() {
		return enc;
	}

	@Override
	public String getFormat() {
		return format;
	}
	
	public final byte[] getEnc() {
		return enc;
	}

	public final void setEnc(byte[] enc) {
		this.enc = enc;
	}

	public final void setAlgorithm(String algorithm) {
		this.algorithm = algorithm;
	}

	public final void setFormat(String format) {
		this.format = format;
	}


}
