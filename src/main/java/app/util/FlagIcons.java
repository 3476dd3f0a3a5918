/*
 * Shows the flag that matches a language code on the given image button. The code is compared with
 * String.equals, one branch at a time, so matching is exact and case-sensitive: "zh_cn" matches
 * but "zh_CN" does not. Some codes share an image: "gu", "mr", "pa", "ta", "te" and "ur" all use
 * flag_in, and "fa" uses flag_ir. A code with no branch leaves whatever image the button already
 * had. The method keeps no state, so it can be called again whenever the language changes.
 */
package app.util;

import android.widget.ImageButton;

import com.bratedex.app.germanyphrases.R;

/**
 * Abstract, so it cannot be instantiated; its one member is a static helper.
 */
public abstract class FlagIcons {
	/**
	 * The button is changed in place and nothing is returned; a null language throws
	 * NullPointerException at the first comparison, before the button is touched.
	 */
	public static void setFlagIcon(ImageButton btnLearnForeign, String language){
		// The codes are lower-case two-letter forms plus "zh_cn" and "zh_tw". LocaleHelper matches
		// its Chinese codes ignoring case, but this chain does not, so a caller passing "zh_CN"
		// gets no flag.
		if (language.equals("ar"))
			btnLearnForeign.setImageResource(R.drawable.flag_ar);
    	else if (language.equals("bn"))
			btnLearnForeign.setImageResource(R.drawable.flag_bn);
    	else if (language.equals("ca"))
			btnLearnForeign.setImageResource(R.drawable.flag_ca);
    	else if (language.equals("cs"))
			btnLearnForeign.setImageResource(R.drawable.flag_cs);
    	else if (language.equals("da"))
			btnLearnForeign.setImageResource(R.drawable.flag_da);
    	else if (language.equals("de"))
			btnLearnForeign.setImageResource(R.drawable.flag_de);
    	else if (language.equals("el"))
			btnLearnForeign.setImageResource(R.drawable.flag_el);
    	else if (language.equals("en"))
			btnLearnForeign.setImageResource(R.drawable.flag_en);
    	else if (language.equals("es"))
			btnLearnForeign.setImageResource(R.drawable.flag_es);
    	else if (language.equals("fa"))
			btnLearnForeign.setImageResource(R.drawable.flag_ir);
    	else if (language.equals("fr"))
			btnLearnForeign.setImageResource(R.drawable.flag_fr);
    	else if (language.equals("gu"))
			btnLearnForeign.setImageResource(R.drawable.flag_in);
    	else if (language.equals("hi"))
			btnLearnForeign.setImageResource(R.drawable.flag_hi);
    	else if (language.equals("hr"))
			btnLearnForeign.setImageResource(R.drawable.flag_hr);
    	else if (language.equals("hu"))
			btnLearnForeign.setImageResource(R.drawable.flag_hu);
    	else if (language.equals("id"))
			btnLearnForeign.setImageResource(R.drawable.flag_id);
    	else if (language.equals("it"))
			btnLearnForeign.setImageResource(R.drawable.flag_it);
    	else if (language.equals("ja"))
			btnLearnForeign.setImageResource(R.drawable.flag_ja);
    	else if (language.equals("ko"))
			btnLearnForeign.setImageResource(R.drawable.flag_ko);
    	else if (language.equals("lo"))
			btnLearnForeign.setImageResource(R.drawable.flag_lo);
    	else if (language.equals("nl"))
			btnLearnForeign.setImageResource(R.drawable.flag_nl);
    	else if (language.equals("mn"))
			btnLearnForeign.setImageResource(R.drawable.flag_mn);
    	else if (language.equals("mr"))
			btnLearnForeign.setImageResource(R.drawable.flag_in);
    	else if (language.equals("ms"))
			btnLearnForeign.setImageResource(R.drawable.flag_ms);
    	else if (language.equals("my"))
			btnLearnForeign.setImageResource(R.drawable.flag_my);
    	else if (language.equals("pa"))
			btnLearnForeign.setImageResource(R.drawable.flag_in);
    	else if (language.equals("pl"))
			btnLearnForeign.setImageResource(R.drawable.flag_pl);
    	else if (language.equals("pt"))
			btnLearnForeign.setImageResource(R.drawable.flag_pt);
    	else if (language.equals("ro"))
			btnLearnForeign.setImageResource(R.drawable.flag_ro);
    	else if (language.equals("ru"))
			btnLearnForeign.setImageResource(R.drawable.flag_ru);
    	else if (language.equals("sk"))
			btnLearnForeign.setImageResource(R.drawable.flag_sk);
    	else if (language.equals("sv"))
			btnLearnForeign.setImageResource(R.drawable.flag_sv);
    	else if (language.equals("sw"))
			btnLearnForeign.setImageResource(R.drawable.flag_sw);
    	else if (language.equals("ta"))
			btnLearnForeign.setImageResource(R.drawable.flag_in);
    	else if (language.equals("ta"))
			btnLearnForeign.setImageResource(R.drawable.flag_in);
    	else if (language.equals("te"))
			btnLearnForeign.setImageResource(R.drawable.flag_in);
    	else if (language.equals("th"))
			btnLearnForeign.setImageResource(R.drawable.flag_th);
    	else if (language.equals("tr"))
			btnLearnForeign.setImageResource(R.drawable.flag_tr);
    	else if (language.equals("uk"))
			btnLearnForeign.setImageResource(R.drawable.flag_uk);
    	else if (language.equals("ur"))
			btnLearnForeign.setImageResource(R.drawable.flag_in);
    	else if (language.equals("uz"))
			btnLearnForeign.setImageResource(R.drawable.flag_uz);
    	else if (language.equals("vi"))
			btnLearnForeign.setImageResource(R.drawable.flag_vi);
    	else if (language.equals("zh_cn"))
			btnLearnForeign.setImageResource(R.drawable.flag_zh_cn);
    	else if (language.equals("zh_tw"))
			btnLearnForeign.setImageResource(R.drawable.flag_zh_tw);
    	
		
	}
}
