/*
 * Reuses the PromoteDrugEditActivity screen for luteal support records, changing only the title it
 * shows and the drug names offered for selection.
 */
package com.selmenex.aibaby.activity;

import java.util.List;

/**
 * 添加黄体支持记录：和促排用药记录同一个页面，只是标题和可选的黄体支持药物不同。
 */
public class TransplantLuteumSupportEditActivity extends PromoteDrugEditActivity {

	@Override
	protected String getTitleText() {
		return "黄体支持";
	}

	@Override
	protected void initData(List<String> list) {
		list.add("雪诺酮90mg（黄体酮阴道缓释凝胶）");
		list.add("达芙通10mg（地屈孕酮片）");
		list.add("黄体酮注射液20mg（黄体酮注射液）");
		list.add("黄体酮注射液10mg（黄体酮注射液）");
		list.add("安琪坦100mg（黄体酮胶囊）");
		list.add("琪宁100mg（黄体酮胶丸）");
		list.add("益玛欣50mg（黄体酮胶囊）");
		list.add("安宫黄体酮2mg（醋酸甲羟孕酮片）");
		list.add("安宫黄体酮4mg（醋酸甲羟孕酮片）");
		list.add("安宫黄体酮10mg（醋酸甲羟孕酮片）");
		list.add("安宫黄体酮250mg（醋酸甲羟孕酮片）");
	}
}
