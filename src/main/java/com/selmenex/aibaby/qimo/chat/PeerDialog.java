/*
 * Dialog fragment that lists the peers passed in the "Peers" argument by name. Tapping one starts
 * ChatActivity with that peer's id as "PeerId". The "type" argument only picks the title: "init"
 * gives one title and any other value gives the other.
 */
package com.selmenex.aibaby.qimo.chat;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.moor.imkf.model.entity.Peer;

import java.util.List;

/**
 * 有多个客服技能组时选一个，选中后进入 ChatActivity（extra "PeerId"）。
 * 参数 "Peers" 是技能组列表，"type" 决定标题（init：开始咨询；reset：转人工）。
 */
public class PeerDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Unchecked cast: the caller must store a serializable List of Peer under "Peers".
        final List<Peer> peers = (List<Peer>) getArguments().getSerializable("Peers");
        String type = getArguments().getString("type");
        // names[i] matches peers.get(i), so the tapped position which indexes straight into peers.
        String[] names = new String[peers.size()];
        for (int i = 0; i < peers.size(); i++) {
            names[i] = peers.get(i).getName();
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("init".equals(type) ? "请选择咨询类型" : "请选择转接的客服")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent chatIntent = new Intent(getActivity(), ChatActivity.class);
                        chatIntent.putExtra("PeerId", peers.get(which).getId());
                        startActivity(chatIntent);
                    }
                })
                .create();
    }
}
