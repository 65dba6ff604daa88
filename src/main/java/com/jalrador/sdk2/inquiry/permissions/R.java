package com.jalrador.sdk2.inquiry.permissions;

public final class R {
  private R() {
  }

  public static final class id {
    public static int bottom_sheet = 2131362279;

    public static int bottom_sheet_content = 2131362281;

    public static int flow_layout = 2131362915;

    public static int message = 2131363478;

    public static int negative_button = 2131363578;

    public static int positive_button = 2131363837;

    public static int tint_screen = 2131364817;

    public static int title = 2131364819;

    private id() {
    }
  }

  public static final class layout {
    public static int pi2_check_request_permission_rationale_state = 2131558781;

    public static int pi2_request_permission_rationale = 2131558810;

    private layout() {
    }
  }
}
