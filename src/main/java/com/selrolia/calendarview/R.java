package com.selrolia.calendarview;

public final class R {
	public static final class attr {
        public static final int dayCircleRadius=0x7f0100fc;
        public static final int selectDayCircleBgColor=0x7f0100fd;
        public static final int dayTextColor=0x7f0100fe;
        public static final int dayTextSize=0x7f0100ff;
        public static final int dayRowHeight=0x7f010100;
        public static final int monthTitleColor=0x7f010101;
        public static final int monthTextSize=0x7f010102;
        public static final int monthHeaderHeight=0x7f010103;
        public static final int weekLabelTextColor=0x7f010104;
        public static final int weekLabelTextSize=0x7f010105;
        public static final int showWeekLabel=0x7f010106;
        public static final int showWeekDivider=0x7f010107;
        public static final int showMonthTitle=0x7f010108;
        public static final int show_indicator=0x7f010109;
        public static final int ic_previous_month=0x7f01010a;
        public static final int ic_next_month=0x7f01010b;
        public static final int month_marginTop=0x7f01010c;
        public static final int otherMonthTextColor=0x7f01010d;
        public static final int showOtherMonth=0x7f01010e;
        public static final int y2m_interpolator=0x7f010180;
        public static final int m2y_interpolator=0x7f010181;
        public static final int transit_base_duration=0x7f010183;
        public static final int y_anim_duration=0x7f010182;
        public static final int m_anim_duration=0x7f010184;
        public static final int showYearLabel=0x7f01018a;
        public static final int showYearLunarLabel=0x7f01018b;
        public static final int dividerColor=0x7f01018c;
        public static final int yearHeaderTextColor=0x7f01018d;
        public static final int yearHeaderTextHeight=0x7f01018e;
        public static final int yearHeaderTextSize=0x7f01018f;
        public static final int yearHeaderLunarTextSize=0x7f010191;
        public static final int yearHeaderLunarTextColor=0x7f010190;
        public static final int monthLabelTextSize=0x7f010194;
        public static final int monthLabelTextHeight=0x7f010195;
        public static final int yearHeaderDashColor=0x7f010192;
        public static final int monthLabelTextColor=0x7f010193;
        public static final int dayLabelTextSize=0x7f010197;
        public static final int dayLabelTextColor=0x7f010196;
        public static final int dayLabelRowHeight=0x7f010198;
        public static final int dayLabelCircleRadius=0x7f010199;
    }
  public static final class color {
    public static final int divider_color=0x7f0e005e;
    public static final int month_title_color=0x7f0e007e;
    public static final int day_select_circle_bg_color=0x7f0e004b;
    public static final int day_label_decor_text_color = 0x7f0e0048;
    public static final int day_label_text_color=0x7f0e0049;
    public static final int year_header_lunar_text_color=0x7f0e00bd;
    public static final int week_label_text_color = 0x7f0e00b9;
    public static final int year_header_text_color=0x7f0e00be;
    public static final int month_label_text_color=0x7f0e007d;
    public static final int today_text_color=0x7f0e00b6;
    public static final int day_other_month_text_color=0x7f0e004a;

    public static final int year_header_dash_color=0x7f0e00bc;
  }
  public static final class dimen {
    public static final int week_label_between_divider_size = 0x7f0a00b1;
    public static final int icon_margin = 0x7f0a0087;
    public static final int row_height = 0x7f0a00a6;
    public static final int main_padding=0x7f0a008d;
    public static final int header_month_height = 0x7f0a007f;
    public static final int month_label_text_height=0x7f0a0093;
    public static final int day_label_circle_radius=0x7f0a005f;
    public static final int padding_between_year_and_month=0x7f0a00a4;
    public static final int day_row_height=0x7f0a0061;
    public static final int year_header_text_height=0x7f0a00b4;
    public static final int selected_day_radius=0x7f0a00a7;
    public static final int day_label_text_size=0x7f0a0060;
    public static final int year_header_text_size=0x7f0a00b5;
    public static final int month_label_text_size=0x7f0a0094;
    public static final int text_size_week=0x7f0a00af;
    public static final int text_size_month = 0x7f0a00ae;
    public static final int text_size_day = 0x7f0a00ad;
    public static final int year_header_lunar_text_size=0x7f0a00b3;
  }
  public static final class mipmap {
    public static final int ic_previous=0x7f030001;
    public static final int ic_next=0x7f030000;
  }
  public static final class layout {
    public static final int monthview_in_yearview=0x7f040103;
  }
  public static final class string {
    public static final int no_event = 0x7f080161;
    public static final int event_type_str = 0x7f08015d;
    public static final int event_str = 0x7f08015c;
        public static final int app_name=0x7f08014b;
        public static final int sans_serif=0x7f080168;
    }
  public static final class styleable {
        /** Attributes that can be used with a MonthView.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #MonthView_dayCircleRadius com.selrolia.calendarview:dayCircleRadius}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_dayRowHeight com.selrolia.calendarview:dayRowHeight}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_dayTextColor com.selrolia.calendarview:dayTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_dayTextSize com.selrolia.calendarview:dayTextSize}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_monthHeaderHeight com.selrolia.calendarview:monthHeaderHeight}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_monthTextSize com.selrolia.calendarview:monthTextSize}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_monthTitleColor com.selrolia.calendarview:monthTitleColor}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_selectDayCircleBgColor com.selrolia.calendarview:selectDayCircleBgColor}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_showMonthTitle com.selrolia.calendarview:showMonthTitle}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_showWeekDivider com.selrolia.calendarview:showWeekDivider}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_showWeekLabel com.selrolia.calendarview:showWeekLabel}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_weekLabelTextColor com.selrolia.calendarview:weekLabelTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthView_weekLabelTextSize com.selrolia.calendarview:weekLabelTextSize}</code></td><td></td></tr>
    </table>
    @see #MonthView_dayCircleRadius
    @see #MonthView_dayRowHeight
    @see #MonthView_dayTextColor
    @see #MonthView_dayTextSize
    @see #MonthView_monthHeaderHeight
    @see #MonthView_monthTextSize
    @see #MonthView_monthTitleColor
    @see #MonthView_selectDayCircleBgColor
    @see #MonthView_showMonthTitle
    @see #MonthView_showWeekDivider
    @see #MonthView_showWeekLabel
    @see #MonthView_weekLabelTextColor
    @see #MonthView_weekLabelTextSize
   */
  public static final int[] MonthView = { 0x7f0100fc, 0x7f0100fd,
      0x7f0100fe, 0x7f0100ff, 0x7f010100, 0x7f010101, 0x7f010102, 0x7f010103,
      0x7f010104, 0x7f010105, 0x7f010106, 0x7f010107, 0x7f010108 };
  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dayCircleRadius}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:dayCircleRadius
  */
  public static final int MonthView_dayCircleRadius = 0;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#selectDayCircleBgColor}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:selectDayCircleBgColor
  */
  public static final int MonthView_selectDayCircleBgColor = 1;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dayTextColor}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:dayTextColor
  */
  public static final int MonthView_dayTextColor = 2;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dayTextSize}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:dayTextSize
  */
  public static final int MonthView_dayTextSize = 3;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dayRowHeight}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:dayRowHeight
  */
  public static final int MonthView_dayRowHeight = 4;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#monthTitleColor}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:monthTitleColor
  */
  public static final int MonthView_monthTitleColor = 5;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#monthTextSize}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:monthTextSize
  */
  public static final int MonthView_monthTextSize = 6;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#monthHeaderHeight}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:monthHeaderHeight
  */
  public static final int MonthView_monthHeaderHeight = 7;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#weekLabelTextColor}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:weekLabelTextColor
  */
  public static final int MonthView_weekLabelTextColor = 8;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#weekLabelTextSize}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:weekLabelTextSize
  */
  public static final int MonthView_weekLabelTextSize = 9;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#showWeekLabel}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:showWeekLabel
  */
  public static final int MonthView_showWeekLabel = 10;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#showWeekDivider}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:showWeekDivider
  */
  public static final int MonthView_showWeekDivider = 11;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#showMonthTitle}
     attribute's value can be found in the {@link #MonthView} array.
  @attr name com.selrolia.calendarview:showMonthTitle
  */
  public static final int MonthView_showMonthTitle = 12;

  /** Attributes that can be used with a MonthViewPager.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #MonthViewPager_ic_next_month com.selrolia.calendarview:ic_next_month}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthViewPager_ic_previous_month com.selrolia.calendarview:ic_previous_month}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthViewPager_month_marginTop com.selrolia.calendarview:month_marginTop}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthViewPager_otherMonthTextColor com.selrolia.calendarview:otherMonthTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthViewPager_showOtherMonth com.selrolia.calendarview:showOtherMonth}</code></td><td></td></tr>
    <tr><td><code>{@link #MonthViewPager_show_indicator com.selrolia.calendarview:show_indicator}</code></td><td></td></tr>
    </table>
    @see #MonthViewPager_ic_next_month
    @see #MonthViewPager_ic_previous_month
    @see #MonthViewPager_month_marginTop
    @see #MonthViewPager_otherMonthTextColor
    @see #MonthViewPager_showOtherMonth
    @see #MonthViewPager_show_indicator
   */
  public static final int[] MonthViewPager = { 0x7f010109, 0x7f01010a,
      0x7f01010b, 0x7f01010c, 0x7f01010d, 0x7f01010e };
  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#show_indicator}
     attribute's value can be found in the {@link #MonthViewPager} array.
  @attr name com.selrolia.calendarview:show_indicator
  */
  public static final int MonthViewPager_show_indicator = 0;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#ic_previous_month}
     attribute's value can be found in the {@link #MonthViewPager} array.
  @attr name com.selrolia.calendarview:ic_previous_month
  */
  public static final int MonthViewPager_ic_previous_month = 1;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#ic_next_month}
     attribute's value can be found in the {@link #MonthViewPager} array.
  @attr name com.selrolia.calendarview:ic_next_month
  */
  public static final int MonthViewPager_ic_next_month = 2;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#month_marginTop}
     attribute's value can be found in the {@link #MonthViewPager} array.
  @attr name com.selrolia.calendarview:month_marginTop
  */
  public static final int MonthViewPager_month_marginTop = 3;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#otherMonthTextColor}
     attribute's value can be found in the {@link #MonthViewPager} array.
  @attr name com.selrolia.calendarview:otherMonthTextColor
  */
  public static final int MonthViewPager_otherMonthTextColor = 4;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#showOtherMonth}
     attribute's value can be found in the {@link #MonthViewPager} array.
  @attr name com.selrolia.calendarview:showOtherMonth
  */
  public static final int MonthViewPager_showOtherMonth = 5;

  /** Attributes that can be used with a TransitRootView.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #TransitRootView_m2y_interpolator com.selrolia.calendarview:m2y_interpolator}</code></td><td></td></tr>
    <tr><td><code>{@link #TransitRootView_m_anim_duration com.selrolia.calendarview:m_anim_duration}</code></td><td></td></tr>
    <tr><td><code>{@link #TransitRootView_transit_base_duration com.selrolia.calendarview:transit_base_duration}</code></td><td></td></tr>
    <tr><td><code>{@link #TransitRootView_y2m_interpolator com.selrolia.calendarview:y2m_interpolator}</code></td><td></td></tr>
    <tr><td><code>{@link #TransitRootView_y_anim_duration com.selrolia.calendarview:y_anim_duration}</code></td><td></td></tr>
    </table>
    @see #TransitRootView_m2y_interpolator
    @see #TransitRootView_m_anim_duration
    @see #TransitRootView_transit_base_duration
    @see #TransitRootView_y2m_interpolator
    @see #TransitRootView_y_anim_duration
   */
  public static final int[] TransitRootView = { 0x7f010180, 0x7f010181,
      0x7f010182, 0x7f010183, 0x7f010184 };
  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#y2m_interpolator}
     attribute's value can be found in the {@link #TransitRootView} array.
  @attr name com.selrolia.calendarview:y2m_interpolator
  */
  public static final int TransitRootView_y2m_interpolator = 0;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#m2y_interpolator}
     attribute's value can be found in the {@link #TransitRootView} array.
  @attr name com.selrolia.calendarview:m2y_interpolator
  */
  public static final int TransitRootView_m2y_interpolator = 1;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#y_anim_duration}
     attribute's value can be found in the {@link #TransitRootView} array.
  @attr name com.selrolia.calendarview:y_anim_duration
  */
  public static final int TransitRootView_y_anim_duration = 2;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#transit_base_duration}
     attribute's value can be found in the {@link #TransitRootView} array.
  @attr name com.selrolia.calendarview:transit_base_duration
  */
  public static final int TransitRootView_transit_base_duration = 3;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#m_anim_duration}
     attribute's value can be found in the {@link #TransitRootView} array.
  @attr name com.selrolia.calendarview:m_anim_duration
  */
  public static final int TransitRootView_m_anim_duration = 4;

  /** Attributes that can be used with a YearView.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #YearView_dayLabelCircleRadius com.selrolia.calendarview:dayLabelCircleRadius}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_dayLabelRowHeight com.selrolia.calendarview:dayLabelRowHeight}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_dayLabelTextColor com.selrolia.calendarview:dayLabelTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_dayLabelTextSize com.selrolia.calendarview:dayLabelTextSize}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_dividerColor com.selrolia.calendarview:dividerColor}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_monthLabelTextColor com.selrolia.calendarview:monthLabelTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_monthLabelTextHeight com.selrolia.calendarview:monthLabelTextHeight}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_monthLabelTextSize com.selrolia.calendarview:monthLabelTextSize}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_showYearLabel com.selrolia.calendarview:showYearLabel}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_showYearLunarLabel com.selrolia.calendarview:showYearLunarLabel}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_yearHeaderDashColor com.selrolia.calendarview:yearHeaderDashColor}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_yearHeaderLunarTextColor com.selrolia.calendarview:yearHeaderLunarTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_yearHeaderLunarTextSize com.selrolia.calendarview:yearHeaderLunarTextSize}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_yearHeaderTextColor com.selrolia.calendarview:yearHeaderTextColor}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_yearHeaderTextHeight com.selrolia.calendarview:yearHeaderTextHeight}</code></td><td></td></tr>
    <tr><td><code>{@link #YearView_yearHeaderTextSize com.selrolia.calendarview:yearHeaderTextSize}</code></td><td></td></tr>
    </table>
    @see #YearView_dayLabelCircleRadius
    @see #YearView_dayLabelRowHeight
    @see #YearView_dayLabelTextColor
    @see #YearView_dayLabelTextSize
    @see #YearView_dividerColor
    @see #YearView_monthLabelTextColor
    @see #YearView_monthLabelTextHeight
    @see #YearView_monthLabelTextSize
    @see #YearView_showYearLabel
    @see #YearView_showYearLunarLabel
    @see #YearView_yearHeaderDashColor
    @see #YearView_yearHeaderLunarTextColor
    @see #YearView_yearHeaderLunarTextSize
    @see #YearView_yearHeaderTextColor
    @see #YearView_yearHeaderTextHeight
    @see #YearView_yearHeaderTextSize
   */
  public static final int[] YearView = { 0x7f01018a, 0x7f01018b,
      0x7f01018c, 0x7f01018d, 0x7f01018e, 0x7f01018f, 0x7f010190, 0x7f010191,
      0x7f010192, 0x7f010193, 0x7f010194, 0x7f010195, 0x7f010196, 0x7f010197,
      0x7f010198, 0x7f010199 };
  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#showYearLabel}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:showYearLabel
  */
  public static final int YearView_showYearLabel = 0;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#showYearLunarLabel}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:showYearLunarLabel
  */
  public static final int YearView_showYearLunarLabel = 1;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dividerColor}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:dividerColor
  */
  public static final int YearView_dividerColor = 2;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#yearHeaderTextColor}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:yearHeaderTextColor
  */
  public static final int YearView_yearHeaderTextColor = 3;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#yearHeaderTextHeight}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:yearHeaderTextHeight
  */
  public static final int YearView_yearHeaderTextHeight = 4;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#yearHeaderTextSize}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:yearHeaderTextSize
  */
  public static final int YearView_yearHeaderTextSize = 5;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#yearHeaderLunarTextSize}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:yearHeaderLunarTextSize
  */
  public static final int YearView_yearHeaderLunarTextSize = 7;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#yearHeaderLunarTextColor}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:yearHeaderLunarTextColor
  */
  public static final int YearView_yearHeaderLunarTextColor = 6;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#monthLabelTextSize}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:monthLabelTextSize
  */
  public static final int YearView_monthLabelTextSize = 10;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#monthLabelTextHeight}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:monthLabelTextHeight
  */
  public static final int YearView_monthLabelTextHeight = 11;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#yearHeaderDashColor}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:yearHeaderDashColor
  */
  public static final int YearView_yearHeaderDashColor = 8;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#monthLabelTextColor}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:monthLabelTextColor
  */
  public static final int YearView_monthLabelTextColor = 9;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dayLabelTextSize}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:dayLabelTextSize
  */
  public static final int YearView_dayLabelTextSize = 13;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dayLabelTextColor}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:dayLabelTextColor
  */
  public static final int YearView_dayLabelTextColor = 12;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dayLabelRowHeight}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:dayLabelRowHeight
  */
  public static final int YearView_dayLabelRowHeight = 14;

  /**
     <p>This symbol is the offset where the {@link com.selrolia.calendarview.R.attr#dayLabelCircleRadius}
     attribute's value can be found in the {@link #YearView} array.
  @attr name com.selrolia.calendarview:dayLabelCircleRadius
  */
  public static final int YearView_dayLabelCircleRadius = 15;

  };
}
