package com.github.belvarex;

public final class R {
	private R() {
	}

	public static final class attr {
		private attr() {
		}

		public static final int after_image = 2130903078;
		public static final int before_image = 2130903113;
		public static final int slider_thumb = 2130903582;
	}

	public static final class id {
		private id() {
		}

		public static final int after_image_view_id = 2131296332;
		public static final int before_image_view_id = 2131296344;
		public static final int seekbar_id = 2131296560;
	}

	public static final class mipmap {
		private mipmap() {
		}

		public static final int white_circle = 2131558400;
	}

	public static final class layout {
		private layout() {
		}

		public static final int slider_layout = 2131492962;
	}

	public static final class string {
		private string() {
		}

		public static final int app_name = 2131689520;
	}

	public static final class styleable {
		private styleable() {
		}

		public static final int[] BeforeAfterSlider = { 2130903078, 2130903113,
				2130903582 };
		public static final int BeforeAfterSlider_after_image = 0;
		public static final int BeforeAfterSlider_before_image = 1;
		public static final int BeforeAfterSlider_slider_thumb = 2;
	}
}
