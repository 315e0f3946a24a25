package com.kk.keepalive;

public final class R {

	private R() {}

	/**
	 * Mipmap resource IDs; each must match the app's compiled resource table.
	 */
	public static final class mipmap {

		private mipmap() {}
		
		public static final int ic_launcher = 0x7f0c002b;
		public static final int bg_inter1 = 0x7f0c001d;
		public static final int ad_btn_orange = 0x7f0c0000;

	}
}
