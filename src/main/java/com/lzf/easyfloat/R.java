package com.lzf.easyfloat;

public final class R {
  private R() {}

  public static final class attr {
    public static final int arcWidth = 0x7f04005f;
    public static final int circleColor = 0x7f04018b;
    public static final int closeShapeType = 0x7f0401a6;
    public static final int dotAngle = 0x7f04023c;
    public static final int dotSize = 0x7f04023d;
    public static final int durationTime = 0x7f04024f;
    public static final int inRangeColor = 0x7f040312;
    public static final int loadingColor = 0x7f0403bf;
    public static final int normalColor = 0x7f0404c7;
    public static final int progressBgColor = 0x7f040508;
    public static final int progressColor = 0x7f040509;
    public static final int progressText = 0x7f04050a;
    public static final int progressTextColor = 0x7f04050b;
    public static final int progressTextSize = 0x7f04050c;
    public static final int progressWidth = 0x7f04050d;
    public static final int radius = 0x7f040516;
    public static final int zoomSize = 0x7f040925;

    private attr() {}
  }

  public static final class drawable {
    public static final int add_normal = 0x7f080057;
    public static final int add_selected = 0x7f080058;
    public static final int icon_delete_normal = 0x7f080153;
    public static final int icon_delete_selected = 0x7f080154;

    private drawable() {}
  }

  public static final class id {
    public static final int circle = 0x7f0a00f2;
    public static final int iv_add = 0x7f0a0209;
    public static final int iv_delete = 0x7f0a0214;
    public static final int oval = 0x7f0a0332;
    public static final int rect = 0x7f0a0375;
    public static final int tv_add = 0x7f0a0464;
    public static final int tv_delete = 0x7f0a0485;

    private id() {}
  }

  public static final class layout {
    public static final int default_add_layout = 0x7f0d0040;
    public static final int default_close_layout = 0x7f0d0041;

    private layout() {}
  }

  public static final class string {
    public static final int add_floating_window = 0x7f120021;
    public static final int app_name = 0x7f120037;
    public static final int delete_floating_window = 0x7f120052;

    private string() {}
  }

  public static final class styleable {
    public static final int[] CircleLoadingView = { 0x7f04005f, 0x7f04023c, 0x7f04023d, 0x7f04024f, 0x7f0403bf };
    public static final int CircleLoadingView_arcWidth = 0;
    public static final int CircleLoadingView_dotAngle = 1;
    public static final int CircleLoadingView_dotSize = 2;
    public static final int CircleLoadingView_durationTime = 3;
    public static final int CircleLoadingView_loadingColor = 4;
    public static final int[] DefaultCloseView = { 0x7f0401a6, 0x7f040312, 0x7f0404c7, 0x7f040925 };
    public static final int DefaultCloseView_closeShapeType = 0;
    public static final int DefaultCloseView_inRangeColor = 1;
    public static final int DefaultCloseView_normalColor = 2;
    public static final int DefaultCloseView_zoomSize = 3;
    public static final int[] TasksCompletedView = { 0x7f04018b, 0x7f040508, 0x7f040509, 0x7f04050a, 0x7f04050b, 0x7f04050c, 0x7f04050d, 0x7f040516 };
    public static final int TasksCompletedView_circleColor = 0;
    public static final int TasksCompletedView_progressBgColor = 1;
    public static final int TasksCompletedView_progressColor = 2;
    public static final int TasksCompletedView_progressText = 3;
    public static final int TasksCompletedView_progressTextColor = 4;
    public static final int TasksCompletedView_progressTextSize = 5;
    public static final int TasksCompletedView_progressWidth = 6;
    public static final int TasksCompletedView_radius = 7;

    private styleable() {}
  }
}
