package com.quadaren.wxdtdh.listenenr;

/**
 * Item taps of the app's lists, one method per list kind, each with the tapped position.
 */
public interface ListEventListener {
    void onItemClick(int position);

    void onSearchItemClick(int position);

    void onRecordItemClick(int position);

    void onPeripListItemClick(int position);

    void onNationItemClick(int position);

    void onScenicItemClick(int position);
}
