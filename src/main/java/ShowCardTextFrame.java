/*
 * Opens a small window that shows card text in a line-wrapping text area. One constructor shows a
 * given string, one shows a single card's getCardText result, and one shows a MonsterCollection as
 * two side-by-side scrollable panes. Each constructor makes the frame visible itself, so creating
 * the object is enough to show it.
 */
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import britemex.Card;
import britemex.MonsterCollection;

public class ShowCardTextFrame extends JFrame {
	//カードテキスト表示フレームのコンストラクタ
	public ShowCardTextFrame(String text) {
		JTextArea textArea = new JTextArea(text);
		textArea.setLineWrap(true);
		// Unlike the collection view, the text area here is not placed in a scroll pane, so it has
		// no scroll bars.
		getContentPane().add("Center",textArea);

		//ウィンドウを閉じたときの処理
		addWindowListener(new WindowAdapter() {
			// Closing disposes this window only and does not exit the program.
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		setBounds(300,200,400,350);
		setVisible(true);
	}

	public ShowCardTextFrame(Card card) {
		String text = card.getCardText();
		JTextArea textArea = new JTextArea(text);
		textArea.setLineWrap(true);
		getContentPane().add("Center",textArea);

		//ウィンドウを閉じたときの処理
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		setBounds(300,200,400,350);
		setVisible(true);
	}

	public ShowCardTextFrame(MonsterCollection mcml) {
		String text1 = mcml.toStringUnitDetails();
		JTextArea textArea1 = new JTextArea(text1);
		textArea1.setLineWrap(true);
		JScrollPane textPane1 = new JScrollPane(textArea1);

		// The newline keeps the item details and battle spell details from running together on one
		// line.
		String text2 = mcml.toStringItemDetails() + "\n" +
					   mcml.toStringBattleSpellDetails();
		JTextArea textArea2 = new JTextArea(text2);
		textArea2.setLineWrap(true);
		JScrollPane textPane2 = new JScrollPane(textArea2);

		Container pane = getContentPane();
		// One row and two columns: unit details fill the left half, and items plus battle spells
		// fill the right.
		pane.setLayout(new GridLayout(1,2,0,0));

		pane.add(textPane1);
		pane.add(textPane2);

		//ウィンドウを閉じたときの処理
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		setBounds(300,200,400,400);
		setVisible(true);
	}
}
