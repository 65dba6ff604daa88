package com.jalrador.sdk2.inquiry.nfc;

public final class R {
  private R() {
  }

  public static final class integer {
    public static int pi2_transition_animation_duration = 2131427399;

    private integer() {
    }
  }

  public static final class xml {
    public static int nfc_tech_filter = 2132148237;

    private xml() {
    }
  }
}
