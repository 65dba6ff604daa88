package com.jalrador.sdk2.inquiry.modal;

public final class R {
  private R() {
  }

  public static final class id {
    public static int bottom_sheet = 2131362279;

    public static int bottom_sheet_content = 2131362281;

    public static int close_button = 2131362477;

    public static int flow_layout = 2131362915;

    public static int hintMessage = 2131363039;

    public static int hintTitle = 2131363040;

    public static int pi2_background_color_hint = 2131363820;

    public static int pi2_modal_container = 2131363832;

    public static int retry_button = 2131364192;

    public static int tint_screen = 2131364817;

    private id() {
    }
  }

  public static final class layout {
    public static int pi2_cancel_modal = 2131558780;

    private layout() {
    }
  }
}
