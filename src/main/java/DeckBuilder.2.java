import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import britemex.Card;
import britemex.MCMLManager;
import britemex.MonsterCollection;
import britemex.Unit;

import org.xml.sax.InputSource;

/**
 * Deck-building window. moncole holds every loaded card, deck holds the cards being built, and
 * searchedCards holds the rows shown in the list table. A row index in either table is used
 * directly as an index into the matching Vector.
 */
public class DeckBuilder extends JFrame {
    private MonsterCollection moncole = null;
    private MonsterCollection deck = null;
    private Vector searchedCards = new Vector<>();

    /**
     * Read by loadCardList and addToSearchPanel, so set it before calling either. "20th" keeps
     * only the M20 files, and "S" adds one more search tab. If it is null, loadCardList stops at
     * the check and prints "load err", while addToSearchPanel throws.
     */
    private String regulation;

    private JPanel searchPanel = new JPanel();
    private JPanel tablePanel = new JPanel();
    private JPanel deckPanel = new JPanel();
    private JPanel listPanel = new JPanel();

    Border border1 = new EtchedBorder(EtchedBorder.LOWERED);

    private JTable listTable = null;
    private JTable deckTable = null;

    public void loadCardList() {
        String directory = "";
        // carddataフォルダのxmlファイルを読み込む
        try {
            MCMLManager mcml = new MCMLManager();
            moncole = new MonsterCollection();
            // Each file is read in turn and added to the same collection. A missing resource gives
            // a null stream, and the reader then throws NullPointerException. The catch below
            // handles it, so every file after the missing one is skipped and the collection is
            // left unsorted.
            InputStreamReader isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MA1.xml"));
            InputSource source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MB1.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MB2.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MA2.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC1.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC2.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC3.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC4.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC5.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC6.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC7.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC8.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC9.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC10.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "MC11.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));


            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "1A.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "1B.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "1C.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "1D.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "2A.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "2B.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "2C.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "2D.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "2E.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "3A.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "3B.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "3C.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "3D.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "3E.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "1E.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "4A.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "4B.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "4C.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "4D.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "5A.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "5B.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "5C.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "5D.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));


            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "LT.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "LB.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "6A.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "6B.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "6C.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "6D.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            // This check replaces moncole with an empty collection and drops everything loaded
            // above it. It must stay after the older sets and before the M20 files, or "20th"
            // would keep the wrong cards.
            if (regulation.equals("20th")) {
                // M20以外のカードを取り除く
                moncole = new MonsterCollection();
            }

            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "M20A.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "M20B.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "M20CD.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));
            isr = new InputStreamReader(this.getClass().getResourceAsStream("./carddata/" + "M20E.xml"));
            source = new InputSource(isr);
            moncole.addCards(mcml.loadMCML(source));

            // The flag is set and the collection sorted only after the last file is added. Loads
            // placed after these lines would stay out of order.
            Unit.setSortFlag(true);
            moncole.sortCard();

        } catch (Exception e) {
            // Any failure, including a null regulation or a missing file, ends up here. moncole
            // then keeps whatever was added before the failure.
            System.err.println(e.toString() + "|" + e.getMessage() + "|" + e.getCause());
            // エラーを出力
            System.out.println("load err");
            System.out.println(directory);
        }

    }

    /**
     * The outer 2x1 grid splits the window height evenly, with the deck table on top and the card
     * list below. Each half uses the same GridBagLayout and constraints object. setConstraints
     * stores a copy per component, so changing c later does not alter components already added.
     */
    public void addToTablePanel() {
        tablePanel.setLayout(new GridLayout(2, 1, 0, 0));
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        // REMAINDER puts each component on its own row, so each half stacks its table above its
        // button bar.
        c.gridwidth = GridBagConstraints.REMAINDER;

        // デッキテーブル
        JPanel deckTableP = new JPanel();
        deckTableP.setLayout(gridbag);
        deckTableP.setBorder(border1);
        tablePanel.add(deckTableP);

        {
            // Extra height is shared by weight. Here 80 against the bar's 1 gives the deck table
            // 80/81 of it.
            c.weighty = 80;
            gridbag.setConstraints(deckPanel, c);
            deckTableP.add(deckPanel);
        }
        {
            JPanel bp = new JPanel();
            c.weighty = 1;
            gridbag.setConstraints(bp, c);
            deckTableP.add(bp);
            JButton b1 = new JButton("\u524a\u9664");
            JButton b2 = new JButton("\u30ab\u30fc\u30c9\u8a73\u7d30");
            JButton b3 = new JButton("\u30c7\u30c3\u30af\u8a73\u7d30");

            bp.add(b1);
            b1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (deckTable == null)
                        return;
                    // Every selected row is deleted. This assumes deck table rows follow the order
                    // of deck.getCards().
                    int[] idx = deckTable.getSelectedRows();
                    Vector cards = deck.getCards();
                    for (int i = 0; i < idx.length; i++) {
                        deck.delCard((Card) cards.elementAt(idx[i]));
                    }
                    // Repainting rebuilds the deck table so its rows match the deck again.
                    paintDeckTable();
                }
            });
            bp.add(b2);
            b2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (deckTable == null)
                        return;
                    // getSelectedRow returns -1 when nothing is selected, and the first selected
                    // row when several are.
                    int selectedIdx = deckTable.getSelectedRow();
                    if (selectedIdx != -1)
                        new ShowCardTextFrame((Card) deck.getCards().elementAt(selectedIdx));
                }
            });
            bp.add(b3);
            b3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Shows the whole deck and needs no selection.
                    new ShowCardTextFrame(deck);
                }
            });
        }

        // カードリストテーブル
        JPanel listTableP = new JPanel();
        listTableP.setLayout(gridbag);
        listTableP.setBorder(border1);
        tablePanel.add(listTableP);

        {
            // A weight of 60 against the bar's 0.5 gives the list table about 99% of the extra
            // height.
            c.weighty = 60;
            gridbag.setConstraints(listPanel, c);
            listTableP.add(listPanel);
        }

        {
            JPanel bp = new JPanel();
            c.weighty = 0.5;
            gridbag.setConstraints(bp, c);
            listTableP.add(bp);
            JButton b1 = new JButton("\u8ffd\u52a0");
            JButton b3 = new JButton("\u30ab\u30fc\u30c9\u8a73\u7d30");

            bp.add(b1);
            b1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (listTable == null)
                        return;
                    // The rows index searchedCards, so the list table must be built from that
                    // Vector in the same order. Each selected row is passed to addCard once per
                    // click.
                    int[] rows = listTable.getSelectedRows();
                    for (int i = 0; i < rows.length; i++)
                        deck.addCard((Card) searchedCards.elementAt(rows[i]));
                    // The deck table is rebuilt after each batch so the new cards show.
                    paintDeckTable();
                }
            });
            bp.add(b3);
            b3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (listTable == null)
                        return;
                    // Only one card is shown. With several rows selected, this is the first one.
                    int selectedIdx = listTable.getSelectedRow();
                    if (selectedIdx != -1)
                        new ShowCardTextFrame((Card) searchedCards.elementAt(selectedIdx));
                }
            });
        }


    }

    public void addToSearchPanel() {
        // The vertical box stacks children in the order they are added, so the total panel appears
        // above the tabs.
        searchPanel.setLayout(new BoxLayout(searchPanel, BoxLayout.Y_AXIS));

        /*
         * 上の方に全体でかかわるところを置く
         */
        addTotalPanel();

        /*
         * ここからはタブ
         * | 全 | ユニット| 消耗品| 装備品| 戦闘S |  儀式S | 地形　|
         * */
        JPanel tabP = new JPanel();
        JTabbedPane pane = new JTabbedPane();
        // A 1x1 grid makes the tabbed pane fill tabP.
        tabP.setLayout(new GridLayout(1, 1));
        tabP.add(pane);
        searchPanel.add(tabP);
        {
            JPanel panel = new JPanel();
            // Tabs get indices in the order addTab is called. The first tab is selected and filled
            // by makePanel1.
            pane.addTab("\u5168", panel);
            pane.setSelectedIndex(0);
            makePanel1(panel);

        }

        {
            JPanel panel = new JPanel();
            pane.addTab("\u30e6\u30cb\u30c3\u30c8", panel);
            makePanel2(panel);
        }
        {
            JPanel panel = new JPanel();
            pane.addTab("\u6d88\u8017\u54c1", panel);
            makePanel3(panel);
        }
        {
            JPanel panel = new JPanel();
            pane.addTab("\u88c5\u5099\u54c1", panel);
            makePanel4(panel);
        }
        {
            JPanel panel = new JPanel();
            pane.addTab("\u6226\u95d8\u30b9\u30da\u30eb", panel);
            makePanel5(panel);
        }
        {
            JPanel panel = new JPanel();
            pane.addTab("\u5100\u5f0f\u30b9\u30da\u30eb", panel);
            makePanel6(panel);
        }
        {
            JPanel panel = new JPanel();
            pane.addTab("\u5730\u5f62", panel);
            makePanel7(panel);
        }
        // The extra tab is added only for regulation "S", so it becomes index 7. Tabs 0 to 6 are
        // the same under every regulation.
        if (regulation.equals("S")) {
            {
                JPanel panel = new JPanel();
                pane.addTab("\u53ec\u559a\u8853\u5e2b", panel);
                makePanel8(panel);
            }

        }
    }

}
