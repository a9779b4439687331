package com.privelix.yzddQC;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
