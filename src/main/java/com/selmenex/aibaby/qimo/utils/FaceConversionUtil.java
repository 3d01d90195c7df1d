/*
 * Lazily created singleton holding a map from bracketed emoji text to drawable resource id.
 * getFileText rebuilds the map from the "emoji" asset and swaps it in at the end.
 * getExpressionString scans a message for bracketed tokens and puts an ImageSpan over each one
 * found in the map, leaving unknown tokens as plain text. Until getFileText has run, the map is
 * empty and messages come back without images.
 */
package com.selmenex.aibaby.qimo.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 客服聊天的表情：getFileText 读表情表（assets/emoji，一行一个 "图片名,[表情文字]"，图片在 drawable 里），
 * getExpressionString 把消息里的 [表情文字] 换成图片。读文件较慢，调用方在子线程里先读好。
 */
public class FaceConversionUtil {

    private static FaceConversionUtil mFaceConversionUtil;
    /** [表情文字] -> drawable id */
    private Map<String, Integer> emojiMap = new HashMap<String, Integer>();

    /**
     * synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized FaceConversionUtil getInstace() {
        if (mFaceConversionUtil == null) {
            mFaceConversionUtil = new FaceConversionUtil();
        }
        return mFaceConversionUtil;
    }

    /**
     * 读表情表，表里图片不存在的表情跳过
     */
    public void getFileText(Context context) {
        // The table is built in a local map and assigned at the end, so readers keep the old table
        // until the new one is complete. An IOException partway through still installs the lines
        // read so far.
        Map<String, Integer> map = new HashMap<String, Integer>();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
            String line;
            while ((line = br.readLine()) != null) {
                // Only lines with exactly one comma are used: "name,[text]" is kept, while "a,b,c"
                // or a blank line (which splits to one field) is skipped.
                String[] face = line.split(",");
                if (face.length == 2) {
                    // getIdentifier returns 0 when no drawable has that name, and such entries are
                    // skipped.
                    int resId = context.getResources().getIdentifier(face[0], "drawable", context.getPackageName());
                    if (resId != 0) {
                        map.put(face[1], resId);
                    }
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        emojiMap = map;
    }

    /**
     * 把文字里认得的 [表情文字] 显示成表情图片
     */
    public SpannableString getExpressionString(Context context, String str) {
        SpannableString spannableString = new SpannableString(str);
        // Matches "[" then one or more characters other than "]" then "]": in "hi[a][b]" it finds
        // "[a]" and "[b]", and "[]" is never matched. The pattern is compiled again on each call.
        Matcher matcher = Pattern.compile("\\[[^\\]]+\\]").matcher(str);
        while (matcher.find()) {
            Integer resId = emojiMap.get(matcher.group());
            if (resId != null) {
                // EXCLUSIVE_EXCLUSIVE means text later inserted at either edge of the token is not
                // covered by the image.
                spannableString.setSpan(new ImageSpan(context, resId), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
