package com.selmenex.aibaby.contrller;

/**
 * 从手机相册选图片，一次最多 8 张；返回方式同 ImgFileListActivity（结果码 201，extra "filess"）。
 */
public class ImgFile8ListActivity extends ImgFileListActivity {

    @Override
    protected int maxCount() {
        return 8;
    }
}
