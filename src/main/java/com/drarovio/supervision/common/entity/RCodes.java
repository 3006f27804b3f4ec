/*
 * Request codes for screens opened for a result. They are numbered 2001–2010 so that each is
 * distinct, with Refresh at 999 and Edit at 888 outside that block.
 */
package com.drarovio.supervision.common.entity;

public class RCodes {
    // actselector request code
    public static final int Select_People_Single = 2001;
    public static final int Select_People_Multip = 2002;

    public static final int Select_Enterprise = 2003;

    public static final int Select_Category = 2004;

    // actcoder request code
    public static final int CheckCode = 2005;
    public static final int ScanRequestCode = 2006;
    public static final int FeedBack = 2007;
    public static final int Setting = 2008;

    public static final int Select_Media_Single = 2009;
    public static final int Select_Media_Multip = 2010;

    public static final int Refresh = 999;
    public static final int Edit = 888;
}
