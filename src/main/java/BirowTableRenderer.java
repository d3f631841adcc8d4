/*
 * Paints rows in alternating colors: even-numbered rows get a light blue-violet background and odd
 * rows white. The superclass then sets up the cell's text, selection and focus.
 */
import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

// 背景色を交互にするレンダラー
class BirowTableRenderer extends DefaultTableCellRenderer {
	// 色を準備
	private static final Color BIROW_COLOR = new Color(204, 204, 255);
	/**
	 * Odd rows are set to white explicitly because this one renderer component is reused for every
	 * cell, so an even row's color would otherwise carry over to the next cell drawn.
	 */
	private static final Color ORG_COLOR = Color.WHITE;

	// 背景色を交互に設定する
    public Component getTableCellRendererComponent( JTable table, Object
    		value, boolean isSelected, boolean hasFocus, int row, int
    		column) {
	    // 行番号が偶数か奇数かでバックグラウンドを設定
    	if (row % 2 == 0) {
    		// 行番号が偶数：バックグラウンドを目的の色にする
    		setBackground(BIROW_COLOR);
    	} else {
    		// 行番号が奇数：元からのバックグラウンド色を維持
    		setBackground(ORG_COLOR);
    	}

    	// テーブルセルのレンダラー設定結果を戻す
        return( super.getTableCellRendererComponent( table, value,
        	isSelected, hasFocus, row, column ) ); }
}
