/*
 * Shows a collection's script in a window, cut into up to three pieces that are pasted one after
 * another. The first and second pieces are measured with getSubStringByte against 2200 counted
 * bytes and cut just after the last ';' that fits. Each finished piece gets an alert appended, and
 * the remainder is prefixed with "javascript:" so it can be pasted on its own. The number of
 * non-empty pieces picks a one-, two- or three-row layout and the matching title.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;

import britemex.MonsterCollection;

public class ShowScriptFrame extends JFrame {
	//スクリプト表示フレームのコンストラクタ
	public ShowScriptFrame(MonsterCollection mcml) {
		// Empty strings mark pieces that are not needed; the layout choice below tests text2 and
		// text3 for emptiness.
		String text1 = "";
		String text2 = "";
		String text3 = "";
		String text = mcml.toStringDuelPortalScript();

		// 半角換算で2200byteごとにスクリプトを区切る
		final int maxBytes = 2200;

		// The script is split only where getSubStringByte (half-width 1 byte, full-width 2) cuts it,
		// so the check and the cut count alike, whatever the platform default encoding is.
		String substring = getSubStringByte(text, maxBytes);	//2200byte以下になるようカット
		// A shorter result means the limit was hit. Example: for an all half-width 3000-char
		// script whose last ';' within the first 2200 chars is at index 2150, text1 becomes chars
		// 0 to 2150 plus the alert, and the rest continues in the next piece.
		if(substring.length() < text.length()){	//2200byteを超える場合
			// 末尾の「;」の後ろでカットするようカット位置を補正
			int idx = substring.lastIndexOf(";");

			// 先頭部分を作成
			text1 = text.substring(0,idx+1);
			// 登録済みの目印として「登録完了」と表示するスクリプトを付加する
			text1 += "alert('登録完了');";

			// 残りの部分の先頭に「javascript:」を付加する
			String string = "javascript:" + text.substring(idx+1);
			// The prefix is added before measuring, so its 11 bytes count toward the second
			// piece's limit.
			substring = getSubStringByte(string, maxBytes);	//2200バイト以下になるようカット
			if(substring.length() < string.length()){	//2200byteを超える場合
				// 末尾の「;」の後ろでカットするようカット位置を補正
				idx = substring.lastIndexOf(";");

				// 2番目の部分を作成
				text2 = string.substring(0,idx+1);
				// 登録済みの目印として「登録完了」と表示するスクリプトを付加する
				text2 += "alert('登録完了');";

				// 残りの部分の先頭に「javascript:」を付加する
				string = string.substring(idx+1);
				// The third piece is not measured again, so it holds all of the remaining script
				// whatever its length.
				text3 = "javascript:" + string;
			} else {
				// 残りは2200byteを超えないのでそのまま使う
				text2 = string;
			}
		} else {
			// 2200byte以下なので分割しない
			text1 = text;
		}

		JTextArea textArea1 = new JTextArea(text1);
		textArea1.setLineWrap(true);
		textArea1.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		JTextArea textArea2 = new JTextArea(text2);
		textArea2.setLineWrap(true);
		textArea2.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		textArea2.setBackground(Color.LIGHT_GRAY);
		JTextArea textArea3 = new JTextArea(text3);
		textArea3.setLineWrap(true);
		textArea3.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		JScrollPane textPane1 = new JScrollPane(textArea1);
		JScrollPane textPane2 = new JScrollPane(textArea2);
		JScrollPane textPane3 = new JScrollPane(textArea3);

		// text2 is empty only when no cut was made, because any remainder starts with
		// "javascript:". text3 is empty only when one cut was enough, so these tests choose
		// between one, two and three rows.
		if(text2.equals("")){
			Container pane = getContentPane();
			pane.setLayout(new GridLayout(1,1,0,0));
			pane.add(textPane1);
			setTitle("↓のスクリプトをCtrl+Cでコピーしてアドレスバーに貼り付けてください。");
		}
		else if(text3.equals("")){
			Container pane = getContentPane();
			pane.setLayout(new GridLayout(2,1,0,0));
			pane.add(textPane1);
			pane.add(textPane2);
			setTitle("↓のスクリプトを順にCtrl+Cでコピーしてアドレスバーに貼り付けてください。");
		}
		else {
			Container pane = getContentPane();
			pane.setLayout(new GridLayout(3,1,0,0));
			pane.add(textPane1);
			pane.add(textPane2);
			pane.add(textPane3);
			setTitle("↓のスクリプトを順にCtrl+Cでコピーしてアドレスバーに貼り付けてください。");
		}

		//ウィンドウを閉じたときの処理
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});

		setBounds(100,100,700,500);
		setVisible(true);
	}

	//半角1byte・全角2byte換算の長さがmaxBytesを超えないよう切り出すメソッド
	public String getSubStringByte(String target, int maxBytes) {
		//変数定義
		char c;
		int charBytes;
		// size holds the counted bytes of the characters accepted so far and never exceeds
		// maxBytes.
		int size = 0;

		//バイト数判別
		for (int i = 0; i < target.length(); i++) {
			c = target.charAt(i);
			// Chars 0 to 255 count as one byte. Example: "aあb" with maxBytes=2 returns "a", since あ
			// would make size 3.
			if (c <= '\377') { //半角文字
				charBytes = 1;
			} else { //全角文字
				charBytes = 2;
			}

			//バイト数チェック
			if (size + charBytes > maxBytes) { //バイト数が既定数を超える場合
				// The character that would overflow is dropped along with everything after it; a
				// maxBytes of 0 or less returns an empty string for any non-empty target.
				return target.substring(0,i); //現時点までの文字列を返す
			}
			size += charBytes;
		}
		// Reached only when the whole string fits, so callers detect a cut by comparing lengths.
		return target; //文字列全体を返す
	}
}
