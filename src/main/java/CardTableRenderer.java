/*
 * Colors each table row by the card shown in it. The row index picks a Card from the vector given
 * to the constructor, the card's type yields a one-character attribute, and that attribute selects
 * a pastel background before the superclass fills in the cell. Units and battle spells report
 * their own attribute, while consume and equipment items share one marker and landforms and
 * ceremony spells each have their own. The vector must list cards in the same order as the rows
 * the table passes in, since the row index is used directly.
 */
import java.awt.Color;
import java.awt.Component;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import britemex.BattleSpell;
import britemex.Card;
import britemex.CeremonySpell;
import britemex.ConsumeItem;
import britemex.EquipmentItem;
import britemex.Landform;
import britemex.Unit;

class CardTableRenderer extends DefaultTableCellRenderer {
	// 色を準備
	private static final Color COLOR_HI  = new Color(255, 240, 245); // 火
	private static final Color COLOR_MI  = new Color(240, 248, 255); // 水
	private static final Color COLOR_TU  = new Color(240, 255, 240); // 土
	private static final Color COLOR_KA  = new Color(230, 230, 250); // 風
	private static final Color COLOR_SE  = new Color(255, 255, 240); // 聖
	private static final Color COLOR_MA  = new Color(250, 240, 230); // 魔
	private static final Color COLOR_IT  = new Color(255, 228, 196); // ア
	private static final Color COLOR_TI  = new Color(255, 228, 181); // 地
	private static final Color COLOR_GI  = new Color(255, 228, 225); // 儀

	private static final Color COLOR_DEF  = Color.WHITE; // デフォルト

	/**
	 * Only the reference is stored, so changes made through the same vector are seen on the next
	 * repaint.
	 */
	Vector cards;

	public CardTableRenderer(Vector cards){
		this.cards = cards;
	}

	// オーバーライド
    public Component getTableCellRendererComponent( JTable table, Object
    		value, boolean isSelected, boolean hasFocus, int row, int
    		column) {

    	// Starts empty so a card of none of the listed types falls through to the white default.
    	String attribute = "";

    	// 属性をセット
    	Card card = (Card)cards.elementAt(row);

    	// Units and battle spells supply their attribute themselves; the other card types are
    	// mapped to fixed marker characters that the color chain below recognizes.
    	if (card instanceof Unit){
    		attribute = ((Unit)card).getAttribute();
    	} else if (card instanceof BattleSpell){
    		attribute = ((BattleSpell)card).getAttribute();
    	} else if (card instanceof ConsumeItem){
    		// Consume and equipment items share this marker and therefore one background color.
    		attribute = "ア";
    	} else if (card instanceof EquipmentItem){
    		attribute = "ア";
    	} else if (card instanceof Landform){
    		attribute = "地";
    	} else if (card instanceof CeremonySpell){
    		attribute = "儀";
    	}

    	// The chain compares against the same characters produced above; for example, a Landform
    	// yields 地 and is painted COLOR_TI.
    	if (attribute.equals("火")){
    		setBackground(COLOR_HI);
    	} else if (attribute.equals("水")){
    		setBackground(COLOR_MI);
    	} else if (attribute.equals("土")){
    		setBackground(COLOR_TU);
    	} else if (attribute.equals("風")){
    		setBackground(COLOR_KA);
    	} else if (attribute.equals("聖")){
    		setBackground(COLOR_SE);
    	} else if (attribute.equals("魔")){
    		setBackground(COLOR_MA);
    	} else if (attribute.equals("ア")){
    		setBackground(COLOR_IT);
    	} else if (attribute.equals("地")){
    		setBackground(COLOR_TI);
    	} else if (attribute.equals("儀")){
    		setBackground(COLOR_GI);
    	} else {
    		// Any other attribute value gets white, so no color lingers from the previously
    		// rendered row on this shared component.
    		setBackground(COLOR_DEF);
    	}

    	// スーパークラスのメソッド呼び出し
        return( super.getTableCellRendererComponent( table, value,
        	isSelected, hasFocus, row, column ) );
    }
}
