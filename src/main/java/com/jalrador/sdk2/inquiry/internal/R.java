package com.jalrador.sdk2.inquiry.internal;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int pi2_ic_check_mark = 2131231411;

    public static int pi2_inquiry_failed = 2131231421;

    public static int pi2_inquiry_initializing_spinner = 2131231422;

    public static int pi2_inquiry_persona_branding = 2131231423;

    public static int pi2_inquiry_start_hero = 2131231424;

    public static int pi2_selector = 2131231437;

    private drawable() {
    }
  }

  public static final class id {
    public static int animationview_inquiry_initializingspinner = 2131362121;

    public static int fragment_content = 2131362944;

    public static int overlay = 2131363720;

    public static int pi2_disableable_container = 2131363822;

    public static int view_container = 2131364937;

    private id() {
    }
  }

  public static final class layout {
    public static int pi2_disableable_container = 2131558782;

    public static int pi2_inquiry_activity = 2131558801;

    public static int pi2_inquiry_complete = 2131558802;

    public static int pi2_inquiry_fragment = 2131558803;

    public static int pi2_inquiry_initializing = 2131558804;

    private layout() {
    }
  }

  public static final class raw {
    public static int pi2_initial_load_animation = 2131886108;

    public static int pi2_inquiry_successanimation = 2131886111;

    private raw() {
    }
  }
}
