package com.google.android.play.corecommon;

/** Resource ID definitions for the play-core-common library. */
public final class R {
  private R() {}

  /** Style definitions for the play-core-common library. */
  public static final class style {
    public static final int Theme_PlayCore_Transparent = 2132083326;

    private style() {}
  }
}
