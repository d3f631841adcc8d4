/*
 * Builds the deck-editing window. The constructor loads the bundled card catalog into moncole and
 * then builds a search area and two tables whose combo boxes are filled from that catalog, so
 * loadCardList must run before the panel builders. A search button runs equalsCard for the shared
 * filters plus the tab's own checks over moncole. paintTable shows the hits and keeps them in
 * searchedCards, whose indices match the result table's rows. Adding or removing moves cards
 * between searchedCards and deck, and paintDeckTable redraws the deck table from deck. The
 * regulation string given at start decides which cards load, which panels and pool choices appear
 * and which counts the deck header shows.
 */
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import britemex.BattleSpell;
import britemex.Card;
import britemex.CeremonySpell;
import britemex.ConsumeItem;
import britemex.EffectKind;
import britemex.EquipmentItem;
import britemex.Item;
import britemex.Landform;
import britemex.MCMLManager;
import britemex.MonsterCollection;
import britemex.SpecialAbility;
import britemex.StandingAbility;
import britemex.Summoner;
import britemex.Unit;

import org.xml.sax.InputSource;

/**
 * All state lives in instance fields. The combo boxes created by the panel builders are read back
 * by equalsCard and the search methods, so every builder has run before any search button can be
 * pressed.
 */
public class DeckBuilder extends JFrame {



	/**
	 * regulation_arg is compared with "S" and "20th" in several places, and any other value, such
	 * as the "G" that main passes by default, follows the general path. It must not be null,
	 * because addToSearchPanel and paintDeckTable call equals on it outside any try block.
	 */
	public DeckBuilder(String regulation_arg){

		super("DeckBuilder");
        // The frame is set to 1010 by 730 pixels at x 5. mainPanel's preferred size further down
        // is derived from these same two numbers.
        setBounds(5,0,1010,730);
		// Set before loadCardList and the panel builders run, because both read it to decide what
		// to load and what to show.
		regulation = regulation_arg;

		//JMenu
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		//JMenu(ファイル)
		JMenu fileMenu = new JMenu("ファイル");
		menuBar.add(fileMenu);

		// MenuItem(ロード)
		JMenuItem fileOpen = new JMenuItem("ロード");
		fileMenu.add(fileOpen);
		// Each menu item only forwards to a public method, so the same actions can be started
		// without the menu.
		fileOpen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				loadDeck();
			}
		});

		// MenuItem(セーブ)
		JMenuItem fileSave = new JMenuItem("セーブ");
		fileMenu.add(fileSave);
		fileSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e2){
				saveDeck();
			}
		});

		//JMenu(ソート)
		JMenu sortMenu = new JMenu("ソート");
		menuBar.add(sortMenu);

		// MenuItem(レベルソート)
		JMenuItem sortLevel = new JMenuItem("レベルソート");
		sortMenu.add(sortLevel);
		sortLevel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				// deck is whatever the last loadDeck got back from MCMLManager, so the sort items
				// check it for null before touching it.
				if (deck != null){
					// Unit.setSortFlag is static, so the mode chosen here also decides how every
					// later sortCard call orders cards, including the sorted copy made by
					// showDuelPortalScript.
					Unit.setSortFlag(true);
					deck.sortCard();
					paintDeckTable();
				}
			}
		});

		// MenuItem(属性ソート)
		JMenuItem sortAttribute = new JMenuItem("属性ソート");
		sortMenu.add(sortAttribute);
		sortAttribute.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				if (deck != null){
					// false selects the other ordering that sortCard applies. The deck is
					// re-sorted in place and the table is then redrawn from its new order, which
					// keeps table rows and deck indices in step.
					Unit.setSortFlag(false);
					deck.sortCard();
					paintDeckTable();
				}
			}
		});


		//JMenu(HTML SAVE)
		JMenu HTMLSaveMenu = new JMenu("HTMLセーブ");
		menuBar.add(HTMLSaveMenu);

		// MenuItem(PureChaos風)
		JMenuItem saveDeckHTML = new JMenuItem("PureChaos風");
		HTMLSaveMenu.add(saveDeckHTML);
		// The HTML items each open their own save dialog and hand the current deck to a different
		// MCMLManager writer. The last item differs from the one before it only in passing true
		// for the text flag.
		saveDeckHTML.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				saveDeckHTML();
			}
		});
		// MenuItem(KATARIの館風)
		JMenuItem saveDeckHTMLKATARI = new JMenuItem("KATARIの館風");
		HTMLSaveMenu.add(saveDeckHTMLKATARI);
		saveDeckHTMLKATARI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				saveDeckHTMLKATARI();
			}
		});

		// MenuItem(新KATARIの館風)
		JMenuItem saveDeckHTMLNewKATARI = new JMenuItem("新KATARIの館風");
		HTMLSaveMenu.add(saveDeckHTMLNewKATARI);
		saveDeckHTMLNewKATARI.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				saveDeckHTMLNewKATARI();
			}
		});

		// MenuItem(公式風)
		JMenuItem saveDeckHTMLBroccoli = new JMenuItem("公式風");
		HTMLSaveMenu.add(saveDeckHTMLBroccoli);
		saveDeckHTMLBroccoli.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				saveDeckHTMLBroccoli();
			}
		});

		// MenuItem(公式風(カードテキスト有))
		JMenuItem saveDeckHTMLBroccoliTextVersion = new JMenuItem("公式風(カードテキスト有)");
		HTMLSaveMenu.add(saveDeckHTMLBroccoliTextVersion);
		saveDeckHTMLBroccoliTextVersion.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				// true asks the writer to include card text, while the item above goes through the
				// no-argument overload, which passes false.
				saveDeckHTMLBroccoli(true);
			}
		});


		//JMenu(ツール)
		JMenu toolMenu = new JMenu("ツール");
		menuBar.add(toolMenu);

		// MenuItem(DuelPortalデッキ登録用スクリプト)
		JMenuItem showScript = new JMenuItem("DuelPortalデッキ登録用スクリプト");
		toolMenu.add(showScript);
		// The tool item works on a sorted copy, so the deck table keeps its current order.
		showScript.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				showDuelPortalScript();
			}
		});


		//card list and empty deck
		loadCardList();
		// The catalog is loaded before addToSearchPanel runs, since getTypes, getRaces, getTimings
		// and the other collectors iterate moncole to fill the combo boxes. The deck starts empty,
		// and loadDeck later replaces this object rather than filling it.
		deck = new MonsterCollection();


		Container contentPane = getContentPane();

		// mainPanel
		mainPanel.setPreferredSize(new Dimension(1010-80,730-70));
		// mainPanel's preferred size of 1010 minus 80 by 730 minus 70, that is 930 by 660, sits
		// inside a scroll pane. The two-argument add with "Center" is the older string form that
		// the content pane's default BorderLayout reads as its center region.
		contentPane.add("Center", new JScrollPane(mainPanel));
		GridBagLayout gridbag = new GridBagLayout();
		mainPanel.setLayout(gridbag);

		// JPanel #1 addシーケンス
		GridBagConstraints c = new GridBagConstraints();
		// Both panels get weight 1.0 in each direction, so spare width is split evenly between the
		// table side and the search side, and both stretch to the full height.
		c.fill = GridBagConstraints.BOTH;
		c.weighty = 1.0;
		c.weightx = 1.0;
		gridbag.setConstraints(tablePanel,c);
		mainPanel.add(tablePanel);

		// JPanel #2 addシーケンス (same constraints, last in row)
		c.weightx = 1.0;
		// REMAINDER ends the row after searchPanel, which puts it to the right of tablePanel.
		// setConstraints stores a copy, so changing c after the first call leaves tablePanel's
		// constraints alone.
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(searchPanel,c);
		mainPanel.add(searchPanel);
		searchPanel.setBorder(border1);

		//component add
		addToSearchPanel();
		// The search widgets are built first and the tables second. Both tables stay empty until
		// the first search or deck change calls paintTable or paintDeckTable.
		addToTablePanel();


		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent we) {
				// Closing this frame ends the whole JVM, so any detail or script frames opened
				// from it go away as well.
				System.exit(0);
			}
	    });

		// The frame is shown only after every component is in place, so its first paint already
		// has the full layout.
		setVisible(true);
	}

	/**
	 * The full card catalog that every search and every box-filling collector scans. loadCardList
	 * builds it, and under the "20th" regulation it swaps in a fresh collection partway through.
	 */
	private MonsterCollection moncole = null;
	/**
	 * The deck being edited. Row i of the deck table is element i of deck.getCards() as it was at
	 * the last paintDeckTable.
	 */
	private MonsterCollection deck = null;
	/**
	 * Chain names in the same order as the chainBox items that follow its leading "全". It is
	 * filled once, by addTotalPanel.
	 */
	private Vector chains = new Vector();
	/**
	 * Backbone names in the same order as the backboneBox items after "全". It is filled once, by
	 * addTotalPanel.
	 */
	private Vector backbones = new Vector();
	/**
	 * Race names in the sorted order getRaces returned. raceBox index i picks element i minus 1,
	 * which is how searchUnit turns the selected index back into a race.
	 */
	private Vector races = new Vector();
	/**
	 * The cards shown in the result table, in row order. paintTable replaces it on every search,
	 * and the add and detail handlers index it with table row numbers.
	 */
	private Vector searchedCards = new Vector();
	/**
	 * The startup regulation: "S", "20th" or any other string, which is handled as the general
	 * case.
	 */
	private String regulation;



	//JPanel
	private JPanel mainPanel = new JPanel();
	/**
	 * The inner panels are created here once and filled later. deckPanel and listPanel get a new
	 * scroll pane each time their table is rebuilt.
	 */
	private JPanel searchPanel = new JPanel();
	private JPanel tablePanel = new JPanel();
	private JPanel deckPanel = new JPanel();
	private JPanel listPanel = new JPanel();
	/**
	 * One border instance is shared by many panels, and every TitledBorder below wraps this same
	 * object rather than creating its own etched border.
	 */
	Border border1 = new EtchedBorder(EtchedBorder.LOWERED);


	//SearchPanelComponent

	//JTextField
	private JTextField cardName = new JTextField(8);
	/**
	 * The three text fields feed equalsCard. cardName is matched as a substring of the card name,
	 * keyWord as space-separated words over the card's MCML text, and effectText as a substring of
	 * ability or effect text.
	 */
	private JTextField keyWord = new JTextField(8);
	private JTextField effectText = new JTextField(8);

	//JComBox
	private JComboBox  kindBox = null;
	private JComboBox  illustratorBox = null;
	private JComboBox  typeBox = null;
	private JComboBox  frequencyBox = null;
	private JComboBox  blockBox = null;
	private JComboBox  chainBox = null;
	private JComboBox  backboneBox = null;
	private JComboBox  setBox = null;
	private JComboBox  noteBox = null;
	private JComboBox  specialBox = null;
	/**
	 * Its item list depends on the regulation and the first item is selected by default, so a
	 * fresh window already applies that first pool filter in equalsCard.
	 */
	private JComboBox  regulationBox = null;
	//JComBox(Monster)
	private JComboBox  attributeBox = null;
	/**
	 * For the unit tab boxes that follow, the first item is either "全" or a short label that
	 * searchUnit treats as "no filter".
	 */
	private JComboBox  raceBox = null;
	private JComboBox  raceSpeBox = null;
	private JComboBox  levelBox = null;
	/**
	 * The com boxes choose the comparison applied with the number box beside them: "同じ" means
	 * equal, "以上" at least and "以下" at most.
	 */
	private JComboBox  comLevelBox = null;
	private JComboBox  comDirectSummonBox = null;
	private JComboBox  heroBox = null;
	private JComboBox  comHeroBox = null;
	private JComboBox  attackBox = null;
	private JComboBox  comAttackBox = null;
	private JComboBox  defenseBox = null;
	private JComboBox  comDefenseBox = null;
	private JComboBox  advanceTypeBox = null;
	private JComboBox  initiativeBox = null;
	private JComboBox  itemLimitBox = null;
	private JComboBox  itemLimitBox2 = null;
	private JComboBox  spellLimitBox = null;
	private JComboBox  spellLimitBox2 = null;
	private JComboBox  spellLimitBox3 = null;
	private JComboBox  chargeBox = null;
	private JComboBox  defenderBox = null;
	private JComboBox  resistanceBox = null;
	private JComboBox  modeBox = null;
	private JComboBox  timingBox = null;
	private JComboBox  consumeItemTimingBox = null;
	//JComBox(Equipment)
	private JComboBox  equipmentItemModeBox = null;
	/**
	 * Equipment tab boxes read by searchEquipmentItem. As on the unit tab, each one's first item
	 * means no filter.
	 */
	private JComboBox  equipmentItemTimingBox = null;
	private JComboBox  equipmentAttackBox = null;
	private JComboBox  equipmentComAttackBox = null;
	private JComboBox  equipmentDefenseBox = null;
	private JComboBox  equipmentComDefenseBox = null;
	private JComboBox  equipmentInitiativeBox = null;
	private JComboBox  equipmentItemLimitBox = null;
	private JComboBox  equipmentSpellLimitBox = null;
	private JComboBox  equipmentSpellLimitBox2 = null;
	private JComboBox  equipmentChargeBox = null;
	private JComboBox  equipmentDefenderBox = null;
	private JComboBox  equipmentResistanceBox = null;
	//JComBox(Spell)
	private JComboBox  battleSpellAttributeBox = null;
	private JComboBox  battleSpellTimingBox = null;
	private JComboBox  battleSpellConditionBox = null;
	private JComboBox  ceremonySpellConditionBox = null;
	//JComBox(Landform)
	private JComboBox  landformLimitBox = null;
	private JComboBox  landformComLimitBox = null;
	private JComboBox  landformKindBox = null;

	//JList(ListTable)
	private JScrollPane listScroll = null;
	/**
	 * Rebuilt by every paintTable call. The listeners and buttons read this field, so they always
	 * act on the table currently shown. listScroll is kept so the old scroll pane can be removed
	 * first.
	 */
	private JTable listTable = null;
	//ListTable(DeckTable)
	private JScrollPane deckScroll = null;
	/**
	 * Rebuilt by every paintDeckTable call. It stays null until the deck table is first drawn, and
	 * the deck buttons check for that.
	 */
	private JTable deckTable = null;

	/**
	 * Asks the user for a file and replaces deck with what MCMLManager parses from it. A cancelled
	 * dialog returns a null name and leaves everything as it was.
	 */
	public void loadDeck(){

		// FileDialog.show blocks until the user closes the dialog, so getFile afterwards sees the
		// choice. setFile pre-fills the name field with the pattern.
		FileDialog dialog = new FileDialog(this,"File Load",FileDialog.LOAD);
		dialog.setFile("*.xml");
		dialog.show();
		String filename = dialog.getFile();

		if(filename != null){

			try {
				String directory = dialog.getDirectory();
				// The location handed to loadMCML is a "file:" string built from the dialog's
				// directory and the chosen name, not a plain file path.
				String destination = "file:" + directory + "/" + filename;

				MCMLManager data = new MCMLManager();
				// deck is replaced only if loadMCML returns. When it throws, the old deck stays
				// and the error is printed only to stderr, without the dialog the save methods
				// show.
				deck = data.loadMCML(destination);

				// Only the deck table is redrawn. The search results and searchedCards are left as
				// they were.
				paintDeckTable();

			} catch (Exception e){
				System.err.println(e.toString());
			}

		}

	}


	/**
	 * Writes the current deck as XML. Failures are printed to stderr and shown in an error dialog.
	 */
	public void saveDeck(){

		FileDialog dialog = new FileDialog(this,"File Save",FileDialog.SAVE);
		dialog.setFile("*.xml");
		dialog.show();
		String filename = dialog.getFile();

		if (filename != null){

			try{
				// The extension is added only when the name contains no dot. "mydeck" becomes
				// "mydeck.xml", while "my.deck" and "deck.txt" are kept exactly as typed.
				if(filename.indexOf(".") == -1) filename = filename + ".xml";

				String path = "file:" + dialog.getDirectory() + "/" + filename;

				MCMLManager saveMCML = new MCMLManager();
				// The live deck object is written in its present table order, so a sort applied
				// before saving shows up in the file.
				saveMCML.saveMCML(deck,path);

			}catch(Exception e){
				System.err.println(e.toString());
				JOptionPane.showMessageDialog(this, "セーブできませんでした。\n" + e.toString(), "エラー", JOptionPane.ERROR_MESSAGE);
			}


		}

	}

	/**
	 * The HTML exports all follow the same shape. Cancel does nothing, ".html" is added only to a
	 * name without a dot, and errors go to stderr and an error dialog.
	 */
	public void saveDeckHTML(){

		FileDialog dialog = new FileDialog(this,"File Save",FileDialog.SAVE);
		dialog.setFile("*.html");
		dialog.show();
		String filename = dialog.getFile();

		if (filename != null){

			if(filename.indexOf(".") == -1) filename = filename + ".html";

			try{
				String path = "file:" + dialog.getDirectory() + "/" + filename;

				MCMLManager saveMCML = new MCMLManager();
				// The HTML methods share the dialog, naming and error steps and differ only in
				// which MCMLManager writer receives deck and the path.
				saveMCML.saveHTML(deck,path);

			}catch(Exception e){
				System.err.println(e.toString());
				JOptionPane.showMessageDialog(this, "セーブできませんでした。\n" + e.toString(), "エラー", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	public void saveDeckHTMLKATARI(){

		FileDialog dialog = new FileDialog(this,"File Save",FileDialog.SAVE);
		dialog.setFile("*.html");
		dialog.show();
		String filename = dialog.getFile();

		if (filename != null){

			if(filename.indexOf(".") == -1) filename = filename + ".html";

			try{
				String path = "file:" + dialog.getDirectory() + "/" + filename;

				MCMLManager saveMCML = new MCMLManager();
				// Same steps as saveDeckHTML. Only the MCMLManager writer called here differs.
				saveMCML.saveHTMLKATARI(deck,path);

			}catch(Exception e){
				System.err.println(e.toString());
				JOptionPane.showMessageDialog(this, "セーブできませんでした。\n" + e.toString(), "エラー", JOptionPane.ERROR_MESSAGE);
			}
		}


	}

	public void saveDeckHTMLNewKATARI(){

		FileDialog dialog = new FileDialog(this,"File Save",FileDialog.SAVE);
		dialog.setFile("*.html");
		dialog.show();
		String filename = dialog.getFile();

		if (filename != null){

			if(filename.indexOf(".") == -1) filename = filename + ".html";

			try{
				String path = "file:" + dialog.getDirectory() + "/" + filename;

				MCMLManager saveMCML = new MCMLManager();
				// Same steps again, with yet another MCMLManager writer.
				saveMCML.saveHTMLNewKATARI(deck,path);

			}catch(Exception e){
				System.err.println(e.toString());
				JOptionPane.showMessageDialog(this, "セーブできませんでした。\n" + e.toString(), "エラー", JOptionPane.ERROR_MESSAGE);
			}
		}


	}

	public void saveDeckHTMLBroccoli(){
		// The no-argument form writes without card text by delegating with false.
		saveDeckHTMLBroccoli(false);
	}

	public void saveDeckHTMLBroccoli(boolean with_text){

		FileDialog dialog = new FileDialog(this,"File Save",FileDialog.SAVE);
		dialog.setFile("*.html");
		dialog.show();
		String filename = dialog.getFile();

		if (filename != null){

			if(filename.indexOf(".") == -1) filename = filename + ".html";

			try{
				String path = "file:" + dialog.getDirectory() + "/" + filename;

				MCMLManager saveMCML = new MCMLManager();
				// with_text is passed through unchanged. In the menu, only the item that asks for
				// card text passes true.
				saveMCML.saveHTMLBroccoli(deck,path,with_text);

			}catch(Exception e){
				System.err.println(e.toString());
				JOptionPane.showMessageDialog(this, "セーブできませんでした。\n" + e.toString(), "エラー", JOptionPane.ERROR_MESSAGE);
			}
		}

	}


	/**
	 * Opens a separate frame built from a sorted copy of the current deck.
	 */
	public void showDuelPortalScript(){
		// 同じカードを隣り合わせるため並べ替えたコピーを渡す。元のデックの順番は変えない
		MonsterCollection copy = new MonsterCollection();
		copy.addCards(deck);
		// sortCard orders cards by whatever Unit's static sort flag holds at this moment: true
		// after loadCardList or the level sort item, false after the attribute sort item.
		copy.sortCard();
		// The frame is opened and not kept, and nothing here reads anything back from it.
		new ShowScriptFrame(copy);
	}


    /**
     * Builds moncole by parsing every bundled catalog file in a set order and then sorting the
     * result. Each file is opened with getResourceAsStream relative to this class and wrapped in
     * an InputStreamReader, so the bytes are decoded with the platform default charset before the
     * XML parser sees them as characters.
     */
    public void loadCardList() {
        String directory = "";
        // carddataフォルダのxmlファイルを読み込む
        try {
            // One MCMLManager parses every file, and each loadMCML result is merged into moncole
            // with addCards.
            MCMLManager mcml = new MCMLManager();
            moncole = new MonsterCollection();
            // Each block opens a stream, wraps it in an InputSource and merges the parsed cards.
            // The order of these blocks is the order the cards have until the final sortCard.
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

            // Under "20th", everything parsed so far is dropped by starting a new collection. The
            // earlier files are still read first, so a failure in any of them still stops the load
            // under this regulation.
            if (regulation.equals("20th")) {
                // M20以外のカードを取り除く
                moncole = new MonsterCollection();
            }

            // These four files are merged under every regulation, which makes them the only cards
            // in the catalog when the regulation is "20th".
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

            // Setting the static flag to true before sorting orders the catalog by that mode. It
            // also makes that mode the starting one for later deck sorts.
            Unit.setSortFlag(true);
            moncole.sortCard();

        } catch (Exception e) {
            // Any failure, including a null regulation or a missing file, ends up here. moncole
            // then keeps whatever was added before the failure, and an error dialog tells the user.
            System.err.println(e.toString() + "|" + e.getMessage() + "|" + e.getCause());
            // This dialog can appear while the constructor is still running, before the frame is
            // made visible.
            JOptionPane.showMessageDialog(this, "カードリストを読み込めませんでした。\n" + e.toString(), "エラー", JOptionPane.ERROR_MESSAGE);
            // エラーを出力
            System.out.println("load err");
            System.out.println(directory);
        }

    }

    /**
     * Splits tablePanel into two equal rows, with the deck table and its buttons on top and the
     * search results and theirs below.
     */
    public void addToTablePanel() {
        // One GridBagLayout and one constraints object serve both halves. weighty is changed
        // between setConstraints calls, and each call stores a copy, so earlier components keep
        // their weights.
        tablePanel.setLayout(new GridLayout(2, 1, 0, 0));
        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.gridwidth = GridBagConstraints.REMAINDER;

        // デッキテーブル
        JPanel deckTableP = new JPanel();
        deckTableP.setLayout(gridbag);
        deckTableP.setBorder(border1);
        tablePanel.add(deckTableP);

        {
            // Weights of 80 for the table and 1 for the button row give the table nearly all spare
            // height. Of 81 spare pixels, about 80 go to the table and 1 to the buttons.
            c.weighty = 80;
            gridbag.setConstraints(deckPanel, c);
            deckTableP.add(deckPanel);
        }
        {
            JPanel bp = new JPanel();
            c.weighty = 1;
            gridbag.setConstraints(bp, c);
            deckTableP.add(bp);
            // The three buttons act on the deck table. The first removes the selected rows, the
            // second opens details for one selected card and the third opens details for the whole
            // deck.
            JButton b1 = new JButton("\u524a\u9664");
            JButton b2 = new JButton("\u30ab\u30fc\u30c9\u8a73\u7d30");
            JButton b3 = new JButton("\u30c7\u30c3\u30af\u8a73\u7d30");

            bp.add(b1);
            b1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // deckTable stays null until the first paintDeckTable, which the constructor
                    // never calls, so the handler returns when no deck table exists yet.
                    if (deckTable == null)
                        return;
                    // Selected rows are positions in the deck table. paintDeckTable built it from
                    // deck.getCards() in the same order, so row i names the card at element i.
                    int[] idx = deckTable.getSelectedRows();
                    // The card list is fetched once, before the loop, and every selected row
                    // number is looked up in that list.
                    Vector cards = deck.getCards();
                    for (int i = 0; i < idx.length; i++) {
                        deck.delCard((Card) cards.elementAt(idx[i]));
                    }
                    // The redraw brings the table rows back in line with deck.getCards() after the
                    // removals.
                    paintDeckTable();
                }
            });
            bp.add(b2);
            b2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (deckTable == null)
                        return;
                    // getSelectedRow returns the first selected row, or -1 when none is selected.
                    // Only that one card is shown even if several rows are selected.
                    int selectedIdx = deckTable.getSelectedRow();
                    if (selectedIdx != -1)
                        new ShowCardTextFrame((Card) deck.getCards().elementAt(selectedIdx));
                }
            });
            bp.add(b3);
            b3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // This overload takes the whole deck, so it works with no row selected and
                    // even before any deck table exists.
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
            // A weight of 60 against 0.5 gives the result list almost all spare height, in the
            // same way as the deck half above.
            c.weighty = 60;
            gridbag.setConstraints(listPanel, c);
            listTableP.add(listPanel);
        }

        {
            JPanel bp = new JPanel();
            c.weighty = 0.5;
            gridbag.setConstraints(bp, c);
            listTableP.add(bp);
            // The two buttons act on the result table. The first adds every selected result to the
            // deck and the second shows details for the first selected result.
            JButton b1 = new JButton("\u8ffd\u52a0");
            JButton b3 = new JButton("\u30ab\u30fc\u30c9\u8a73\u7d30");

            bp.add(b1);
            b1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (listTable == null)
                        return;
                    // Result rows map to searchedCards by index because paintTable built the rows
                    // from that vector. Each selected card is passed to addCard once per press,
                    // and this handler itself does no count check.
                    int[] rows = listTable.getSelectedRows();
                    for (int i = 0; i < rows.length; i++)
                        deck.addCard((Card) searchedCards.elementAt(rows[i]));
                    paintDeckTable();
                }
            });
            bp.add(b3);
            b3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (listTable == null)
                        return;
                    int selectedIdx = listTable.getSelectedRow();
                    if (selectedIdx != -1)
                        new ShowCardTextFrame((Card) searchedCards.elementAt(selectedIdx));
                }
            });
        }


    }

    /**
     * Stacks the search area vertically, with the shared filter panel from addTotalPanel first and
     * then a tab pane with one tab per card kind. Each tab builder creates the combo boxes its
     * search method reads, so all of them have run before any search.
     */
    public void addToSearchPanel() {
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
        // The tab titles are given as escape sequences, and tabs appear in the order of the addTab
        // calls.
        JTabbedPane pane = new JTabbedPane();
        tabP.setLayout(new GridLayout(1, 1));
        tabP.add(pane);
        searchPanel.add(tabP);
        {
            JPanel panel = new JPanel();
            pane.addTab("\u5168", panel);
            // Selecting index 0 right after the first tab is added makes the all-kinds tab the one
            // shown at start.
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
        // Only the "S" regulation gets the summoner tab. Under other regulations searchSummoner
        // has no button, but searchAll still scans summoners.
        if (regulation.equals("S")) {
            {
                JPanel panel = new JPanel();
                pane.addTab("\u53ec\u559a\u8853\u5e2b", panel);
                makePanel8(panel);
            }

        }
    }


    /**
     * Builds the shared filter panel in three rows and creates every combo box that equalsCard
     * reads on every search. Some panels are added only under certain regulations and some are
     * never added, yet their boxes are still created and filled so equalsCard always has a
     * selection to read.
     */
    public void addTotalPanel() {
        //全体検索パネル作成
        TitledBorder titledborder = new TitledBorder(border1,"全体検索",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel toroPanel = new JPanel();
        toroPanel.setBorder(titledborder);
        searchPanel.add(toroPanel);

        JPanel toroPanel1 = new JPanel();
        JPanel toroPanel2 = new JPanel();
        JPanel toroPanel3 = new JPanel();
        // Three equal rows. Within a row, panels appear left to right in the order they are added
        // below, so moving an add call moves the panel on screen.
        toroPanel.setLayout(new GridLayout(3, 1, 0, 0));
        toroPanel.add(toroPanel1);
        toroPanel.add(toroPanel2);
        toroPanel.add(toroPanel3);

        //カード名
        titledborder = new TitledBorder(border1,"カード名",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel1 = new JPanel();
        panel1.setBorder(titledborder);
        panel1.add(cardName);
        toroPanel1.add(panel1);

        //キーワード
        titledborder = new TitledBorder(border1,"その他",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel2 = new JPanel();
        panel2.setBorder(titledborder);
        panel2.add(keyWord);
        toroPanel1.add(panel2);

        //種類 (パネルは配置されない)
        titledborder = new TitledBorder(border1,"種類",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel8 = new JPanel();
        panel8.setBorder(titledborder);
        // Only this box's selected index is used, and searchAll reads it as follows: 0 all kinds,
        // 1 units, 2 consume items, 3 equipment, 4 battle spells, 5 ceremony spells, 6 landforms,
        // 7 summoners. The tab buttons call setSelectedIndex with values up to 7, so the box needs
        // at least eight items.
        kindBox = new JComboBox();
        panel8.add(kindBox);

        kindBox.addItem("全");
        kindBox.addItem("ユニット");
        kindBox.addItem("消耗品");
        kindBox.addItem("装備品");
        kindBox.addItem("戦闘スペル");
        kindBox.addItem("地形");
        kindBox.addItem("召喚術師");
        kindBox.addItem("儀式スペル");

        //タイプ
        titledborder = new TitledBorder(border1,"タイプ",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel3 = new JPanel();
        panel3.setBorder(titledborder);
        toroPanel1.add(panel3);

        //タイプbox
        typeBox = new JComboBox();
        panel3.add(typeBox);
        // getTypes returns a TreeSet, so the types arrive sorted with duplicates removed. Copying
        // them into a Vector gives the loop index access.
        TreeSet types = getTypes();
        Vector ty = new Vector();
        ty.addAll(types);

        typeBox.addItem("全");
        for(int i = 0; i < ty.size(); i++)
            typeBox.addItem((String)ty.elementAt(i));
        // "Ｘ" goes after the sorted types. equalsCard treats it as "any card that has a first or
        // second type".
        typeBox.addItem("Ｘ");

        //勢力 (Sレギュレーションでは表示しない)
        titledborder = new TitledBorder(border1,"勢力",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel4 = new JPanel();
        panel4.setBorder(titledborder);


        // The backbone box is created and filled under every regulation. Under "S" it is simply
        // not shown, so its selection stays at "全" and equalsCard skips the check.
        if (!regulation.equals("S")) {
            toroPanel1.add(panel4);
        }
        backboneBox = new JComboBox();
        panel4.add(backboneBox);

        TreeSet backbones1 = getBackbones();
        // The field is filled in the same order as the box items after "全". addAll appends, so
        // calling addTotalPanel a second time would add the names again.
        backbones.addAll(backbones1);
        backboneBox.addItem("全");
        for (int i = 0; i < backbones.size(); i++)
            backboneBox.addItem((String) backbones.elementAt(i));

        //効果
        titledborder = new TitledBorder(border1,"効果",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel7 = new JPanel();
        panel7.setBorder(titledborder);
        panel7.add(effectText);
        toroPanel2.add(panel7);



        //ブロック
        titledborder = new TitledBorder(border1,"ブロック",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel9 = new JPanel();
        panel9.setBorder(titledborder);
        toroPanel2.add(panel9);

        blockBox = new JComboBox();
        panel9.add(blockBox);

        // equalsCard matches these labels against the card's block text placed between slashes, so
        // the labels must equal the block names in the card data exactly.
        blockBox.addItem("全");
        blockBox.addItem("ブロック1");
        blockBox.addItem("ブロック2");
        blockBox.addItem("ブロック3");
        blockBox.addItem("ブロック4");
        blockBox.addItem("ブロック5");
        blockBox.addItem("ブロック6");
        blockBox.addItem("ブロックLE");

        //チェイン (Sレギュレーションでは表示しない)
        titledborder = new TitledBorder(border1,"チェイン",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel10 = new JPanel();
        panel10.setBorder(titledborder);

        // Like the backbone panel, the chain panel is shown only outside "S", while its box is
        // always filled.
        if (!regulation.equals("S")) {
            toroPanel2.add(panel10);
        }
        chainBox = new JComboBox();
        panel10.add(chainBox);

        TreeSet chains1 = getChains();
        // getChains collects the names of unit special abilities whose timing contains "チェイン", so
        // this box lists ability names rather than timings.
        chains.addAll(chains1);

        chainBox.addItem("全");
        for (int i = 0; i < chains.size(); i++)
            chainBox.addItem((String) chains.elementAt(i));

        //イラストレイター (パネルは配置されない)
        titledborder = new TitledBorder(border1,"イラストレイター",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel11 = new JPanel();
        panel11.setBorder(titledborder);
        illustratorBox = new JComboBox();
        panel11.add(illustratorBox);

        TreeSet illustrators = getIllustrators();
        Vector ill = new Vector();
        ill.addAll(illustrators);
        illustratorBox.addItem("全");
        for(int i = 0; i < ill.size(); i++)
            illustratorBox.addItem((String)ill.elementAt(i));

        //頻度
        titledborder = new TitledBorder(border1,"頻度",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel5 = new JPanel();
        panel5.setBorder(titledborder);
        toroPanel3.add(panel5);

        // The frequency labels are compared for exact equality with card.getFrequency in
        // equalsCard. Some of the specialBox items below combine several of them.
        frequencyBox = new JComboBox();
        panel5.add(frequencyBox);

        frequencyBox.addItem("全");
        frequencyBox.addItem("基本");
        frequencyBox.addItem("頻繁");
        frequencyBox.addItem("並");
        frequencyBox.addItem("稀");
        frequencyBox.addItem("ごく稀");


        //セット
        titledborder = new TitledBorder(border1,"セット",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel6 = new JPanel();
        panel6.setBorder(titledborder);
        toroPanel2.add(panel6);

        setBox = new JComboBox();
        panel6.add(setBox);

        // "全" is always first, so index 0 means no set filter. The remaining names follow, with
        // some offered only under "S".
        setBox.addItem("全");

        //セットbox
        if (regulation.equals("S")) {
        // Under "S" these twelve older set names come first. They are the same twelve that the
        // "Ｇレギュレーション" and "全" pool choices exclude in equalsCard.
        setBox.addItem("太陽王の覚醒");
        setBox.addItem("モンスター・コレクション２");
        setBox.addItem("放浪王の帰還");
        setBox.addItem("灼熱の百年戦争");
        setBox.addItem("魔法帝国の興亡");
        setBox.addItem("冥界の六皇子");
        setBox.addItem("六王国の戦火");
        setBox.addItem("竜皇の凱歌");
        setBox.addItem("時間獣の封印");
        setBox.addItem("新聖紀の胎動");
        setBox.addItem("聖王の刻印");
        setBox.addItem("プロモーション");
        }

        // Set names are compared with card.getSetName for exact equality, so each entry must match
        // the data character for character, full-width symbols included.
        setBox.addItem("モンコレDeus");
        setBox.addItem("太陽の金の竜姫");
        setBox.addItem("月の銀の魔狼");
        setBox.addItem("スペシャルサプライセット 召喚士");
        setBox.addItem("スペシャルサプライセット 竜騎士");
        setBox.addItem("火竜");
        setBox.addItem("剣姫");
        setBox.addItem("アルフレアの不死鳥");
        setBox.addItem("ソラステルの堕天使");
        setBox.addItem("魔女");
        setBox.addItem("戦天使");
        setBox.addItem("紺碧海の女王");
        setBox.addItem("ヴァローカの精霊祭");
        setBox.addItem("サーガランドの貴公子");
        setBox.addItem("海皇竜-カドモス-");
        setBox.addItem("巨神姫-エスリン-");
        setBox.addItem("煉獄のガルシルト");
        setBox.addItem("銀嶺のリヒテルス");
        setBox.addItem("竜神殿の巫女");
        setBox.addItem("ブロック1PRカード");
        setBox.addItem("金剛神");
        setBox.addItem("妖貴妃");
        setBox.addItem("サザンの聖角獣");
        setBox.addItem("アポカリプスの魔剣");
        setBox.addItem("獅子姫-リオネット-");
        setBox.addItem("闇騎士-エリゴール-");
        setBox.addItem("マーシュラントの魔竜");
        setBox.addItem("ジオテランの歌姫");
        setBox.addItem("ホーリィの手記");
        setBox.addItem("不滅なる聖騎士");
        setBox.addItem("雷姫");
        setBox.addItem("風神竜");
        setBox.addItem("アゾールの黒い旋風");
        setBox.addItem("悠久のハルシオン");
        setBox.addItem("神霊獣の咆哮");
        setBox.addItem("海皇神の王子");
        setBox.addItem("樹界霊の歌姫");
        setBox.addItem("千年皇国の栄光");
        setBox.addItem("鷹眼の行進歌");
        setBox.addItem("夢幻の輪舞曲");
        setBox.addItem("英雄王の星誕");
        setBox.addItem("復活の破壊神");
        setBox.addItem("星剣姫の烙印");
        setBox.addItem("豪天城の戦鬼");
        setBox.addItem("蒼天界の神馬");
        setBox.addItem("伏龍殿の覇者");
        setBox.addItem("紅河宮の精霊");
        setBox.addItem("聖晶塔の宝鍵");
        setBox.addItem("暗黒廟の秘儀");


            //手記
            titledborder = new TitledBorder(border1,"手記",TitledBorder.CENTER,TitledBorder.TOP);
            JPanel panel12 = new JPanel();
            panel12.setBorder(titledborder);
            toroPanel3.add(panel12);
            noteBox = new JComboBox();
            panel12.add(noteBox);

            // "無" selects cards for which isWriter is false. Any other choice must equal
            // card.getWriter exactly.
            noteBox.addItem("全");
            noteBox.addItem("ホーリィの手記");
            noteBox.addItem("七星魔導史　マフィン伝");
            noteBox.addItem("とある召喚術師の回想");
            noteBox.addItem("無");


            titledborder = new TitledBorder(border1,"特殊",TitledBorder.CENTER,TitledBorder.TOP);
            JPanel panel13 = new JPanel();
            panel13.setBorder(titledborder);
            toroPanel3.add(panel13);
            specialBox = new JComboBox();
            panel13.add(specialBox);

            // Handled by the special-condition branch of equalsCard. The parity and "レベル３＆５"
            // choices test only Units and let other kinds through, "マヤ" tests the card name, and
            // the three frequency groups test card.getFrequency.
            specialBox.addItem("全");
            specialBox.addItem("偶数");
            specialBox.addItem("奇数");
            specialBox.addItem("レベル３＆５");
            specialBox.addItem("マヤ");
            specialBox.addItem("基本／並／ごく稀");
            specialBox.addItem("頻繁／稀");
            specialBox.addItem("基本／頻繁／並");

        titledborder = new TitledBorder(border1,"カードプール",TitledBorder.CENTER,TitledBorder.TOP);
        JPanel panel14 = new JPanel();
        panel14.setBorder(titledborder);
        toroPanel3.add(panel14);
         regulationBox = new JComboBox();
        panel14.add(regulationBox);

            // The pool choices differ by regulation, and the first is selected at start. Under
            // "S", "Ｓレギュレーション" has no branch in equalsCard and filters nothing, while "Ｇレギュレーション"
            // removes the twelve older sets. Elsewhere the default "20th Anniversary" keeps only
            // card numbers starting with "M20", the second item drops numbers starting with "M",
            // and "全" removes the twelve older sets.
            if (regulation.equals("S")) {
                regulationBox.addItem("Ｓレギュレーション");
                regulationBox.addItem("Ｇレギュレーション");
            } else {
                regulationBox.addItem("20th Anniversary");
                regulationBox.addItem("ブシロードのみ");
                regulationBox.addItem("全");
            }

    }


    //選択ボタンパネル
    void makePanel1(JPanel panel) {
        // The all-kinds tab holds only a search button and a clear button, stacked in a two-row
        // grid.
        JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayout(2, 1, 2, 2));
        panel.add(panel2);
        JButton addButton = new JButton("検索");
        panel2.add(addButton);
        addButton.addActionListener(new
                                            ActionListener() {
                                                public void actionPerformed(ActionEvent event) {
                                                    if (cardName.getText() != null) {
                                                        // Index 0 makes searchAll scan every card kind. It
                                                        // is set before the call because searchAll reads the
                                                        // index as its first step.
                                                        kindBox.setSelectedIndex(0);
                                                        searchAll();
                                                    }
                                                }
                                            });
        JButton resetButton = new JButton("クリア");
        panel2.add(resetButton);
        resetButton.addActionListener(new
                                              ActionListener() {
                                                  public void actionPerformed(ActionEvent event) {
                                                      // This clear resets only the shared filters. The
                                                      // per-tab boxes keep their selections.
                                                      clearTotalPanel();
                                                  }
                                              });
    }


    /**
     * Lays out the unit tab in five rows and creates every unit-specific box that searchUnit
     * reads. The race box is filled from getRaces and kept in step with the races field.
     */
    void makePanel2( JPanel panel2 ) {
        JPanel totalPanel1 = new JPanel();
        JPanel totalPanel2 = new JPanel();
        JPanel totalPanel3 = new JPanel();
        JPanel totalPanel4 = new JPanel();
        JPanel totalPanel5 = new JPanel();

        panel2.setLayout( new GridLayout(5,1,0,0) );
        panel2.add( totalPanel1 );
        panel2.add( totalPanel2 );
        panel2.add( totalPanel3 );
        panel2.add( totalPanel4 );
        panel2.add( totalPanel5 );

	TitledBorder titledBorder1;
        titledBorder1 = new TitledBorder(border1, "属性", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel71 = new JPanel();
        panel71.setBorder( titledBorder1 );
        totalPanel1.add( panel71 );

        attributeBox = new JComboBox();
        panel71.add( attributeBox );
        // The attribute labels are compared for exact equality with unit.getAttribute. Index 0 is
        // tested by position, so its label can change freely.
        attributeBox.addItem("全");
        attributeBox.addItem("火");
        attributeBox.addItem("水");
        attributeBox.addItem("土");
        attributeBox.addItem("風");
        attributeBox.addItem("聖");
        attributeBox.addItem("魔");

        TitledBorder titledBorder2;
        titledBorder2 = new TitledBorder(border1, "種族", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel72 = new JPanel();
        panel72.setBorder( titledBorder2 );
        totalPanel1.add( panel72 );

        raceBox = new JComboBox();
        panel72.add( raceBox );

        // This local TreeSet hides the field of the same name. this.races is the Vector that
        // searchUnit indexes, and it is filled in the same sorted order as the box items.
        TreeSet races = getRaces();
        this.races.addAll( races );

        raceBox.addItem("全");
        for ( int i = 0; i < this.races.size(); i++ ) {
            raceBox.addItem( (String)this.races.elementAt(i) );
        }

        TitledBorder titledBorder3;
        titledBorder3 = new TitledBorder(border1, "種族(特殊)", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel73 = new JPanel();
        panel73.setBorder( titledBorder3 );
        totalPanel2.add( panel73 );

        raceSpeBox = new JComboBox();
        panel73.add( raceSpeBox );

	// Each item names a group of races in 【】 brackets followed by example cards in parentheses.
	// searchUnit wraps each of a unit's races in 【】 and keeps the unit if either one appears in
	// the chosen item. A unit of race オーク passes the first item, which contains "【オーク】", while a
	// word that appears only inside the parentheses never matches, because it is not bracketed
	// there.
	raceSpeBox.addItem("全");
	// オーク・ミノタウロス
	raceSpeBox.addItem("【オーク】【ミノタウロス】(欲深き皇帝,鉄馬兵団,ミダス,イッカク)");
	// オーク・ハイミノタウロス・ミノタウロス
	raceSpeBox.addItem("【オーク】【ハイミノタウロス】【ミノタウロス】(金角,銀角)");
	// ハイミノタウロス・ ミノタウロス
	raceSpeBox.addItem("【ハイミノタウロス】【ミノタウロス】(オズボー)");
	// オーガ・ ハイオーガ・ ハイミノタウロス・ ミノタウロス
	raceSpeBox.addItem("【オーガ】【ハイオーガ】【ハイミノタウロス】【ミノタウロス】(K・O・D)");
	// オーガ・ミノタウロス
	raceSpeBox.addItem("【オーガ】【ミノタウロス】(シャチ)");
	// オーク・プラント
	raceSpeBox.addItem("【オーク】【プラント】(火炎樹の乙女)");
	// オーク・タウラス
	raceSpeBox.addItem("【オーク】【タウラス】(欲深き指揮官,タウラスの斬魔兵,メバチ)");
	// オーク・ビースト
	raceSpeBox.addItem("【オーク】【ビースト】(欲深き破壊将軍)");
	// オーガ・タウラス
	raceSpeBox.addItem("【オーガ】【タウラス】(レッドソニア)");
	// タウラス・ビースト
	raceSpeBox.addItem("【タウラス】【ビースト】(キハダ)");
	// ハイリザードマン・リザードマン
	raceSpeBox.addItem("【ハイリザードマン】【リザードマン】(ウェイヤン)");
        // アクアリウム・ホエイル
	raceSpeBox.addItem("【アクアリウム】【ホエイル】(瑠璃の乙姫)");
        // アクアリウム・ギルマン・ハイギルマン
	raceSpeBox.addItem("【アクアリウム】【ギルマン】【ハイギルマン】(海賊航海士)");
        // アクアリウム・ギルマン
	raceSpeBox.addItem("【アクアリウム】【ギルマン】(ホッチ)");
        // マーマン・マーメイド
	raceSpeBox.addItem("【マーマン】【マーメイド】(少年聖歌隊,テティス)");
        // タウラス・ヒッポス
	raceSpeBox.addItem("【タウラス】【ヒッポス】(ヒッポスの爆撃兵)");
        // ヒッポス・ビースト
	raceSpeBox.addItem("【ヒッポス】【ビースト】(アンネローゼ,ドドンパス)");
        // インセクト・リザードマン
	raceSpeBox.addItem("【インセクト】【リザードマン】(ナーガの胡蝶使い)");
        // エルフ・ドワーフ・ハイエルフ
	raceSpeBox.addItem("【エルフ】【ドワーフ】【ハイエルフ】(陽だまりの踊り娘)");
        // インセクト・ドワーフ・ハイドワーフ
	raceSpeBox.addItem("【インセクト】【ドワーフ】【ハイドワーフ】(ネクタール)");
        // インセクト・プラント
        raceSpeBox.addItem("【インセクト】【プラント】(花園の歌姫,コガネダイオウ,ベルゼブブ)");
	// ハイエルフ・プラント
	raceSpeBox.addItem("【ハイエルフ】【プラント】(ダイダラ)");
	// エルフ・プラント
	raceSpeBox.addItem("【エルフ】【プラント】(緑の風の王,フォレストノート,ランスロット)");
	// エルフ・ハイエルフ
	raceSpeBox.addItem("【エルフ】【ハイエルフ】(緑の風の魔女,ルーン・ジャベリン)");
	// インセクト・ハイインセクト・プラント
	raceSpeBox.addItem("【インセクト】【ハイインセクト】【プラント】(アバドン)");
	// スピリット・プラント
	raceSpeBox.addItem("【スピリット】【プラント】(ランスロット)");
	// ドワーフ・魔法生物
	raceSpeBox.addItem("【ドワーフ】【魔法生物】(パガン)");
        // ドワーフ・ハイドワーフ
	raceSpeBox.addItem("【ドワーフ】【ハイドワーフ】(鉄壁隊)");
        // ドワーフ・ハイドワーフ・魔法生物
	raceSpeBox.addItem("【ドワーフ】【ハイドワーフ】【魔法生物】(龍器教官)");
        // 魔法生物・メタルロブスター
	raceSpeBox.addItem("【魔法生物】【メタルロブスター】(バルカン)");
        // ゴブリン・コボルド
	raceSpeBox.addItem("【ゴブリン】【コボルド】(ゴブリン隊員募集団)");
        // ジャイアント・トロール
	raceSpeBox.addItem("【ジャイアント】【トロール】(マッドマックス)");
        // サボテンマン・プラント
	raceSpeBox.addItem("【サボテンマン】【プラント】(モク)");
        // ビースト・プラント
	raceSpeBox.addItem("【ビースト】【プラント】(花園の歌姫[新])");
        // ダイナソア・レプタイル
	raceSpeBox.addItem("【ダイナソア】【レプタイル】(ダーナの古竜姫,戦巫女,竜鳴のエルザ)");
	// ダイナソア・リザードマン
	raceSpeBox.addItem("【ダイナソア】【リザードマン】(ニーズホッグ)");
        // バードマン・ハイバードマン・ハーピィ
	raceSpeBox.addItem("【バードマン】【ハイバードマン】【ハーピィ】(斥候隊,飛行船隊)");
        // バードマン・ハイバードマン
	raceSpeBox.addItem("【バードマン】【ハイバードマン】(長距離爆撃隊,爆風隊)");
        // ケンタウロス・バードマン
	raceSpeBox.addItem("【ケンタウロス】【バードマン】(黒い地母神カーリー)");
        // アニマル・ウルフ・ハウンド
	raceSpeBox.addItem("【アニマル】【ウルフ】【ハウンド】(サイレント・ファング)");
        // ウルフ・ハウンド
	raceSpeBox.addItem("【ウルフ】【ハウンド】(銀狼,金狼,狼王)");
        // アニマル・ラット
	raceSpeBox.addItem("【アニマル】【ラット】(レミングの大群)");
        // インセクト・ガーネット
	raceSpeBox.addItem("【インセクト】【ガーネット】(ガーネット)");
        // ハーピィ・ビースト
	raceSpeBox.addItem("【ハーピィ】【ビースト】(フルムーン・シンガー,クレセント・ダンサー)");
        // ハーピィ・バードマン・ハイバードマン
	raceSpeBox.addItem("【ハーピィ】【バードマン】【ハイバードマン】(鳥の楽園)");
        // ケンタウロス・ハーピィ
	raceSpeBox.addItem("【ケンタウロス】【ハーピィ】(エウロス)");
        // アニマル・ウルフ・エイプ・ハウンド・ラット(百獣の王)
	raceSpeBox.addItem("【アニマル】【ウルフ】【エイプ】【ハウンド】【ラット】(百獣の王)");
        // アニマル・ウルフ・エイプ・ハウンド・ライオン・ラット
	raceSpeBox.addItem("【アニマル】【ウルフ】【エイプ】【ハウンド】【ライオン】【ラット】(ナラシンハ)");
        // アニマル・ライオン(雷獣士団)
	raceSpeBox.addItem("【アニマル】【ライオン】(雷獣士団)");
        // エンジェル・ワルキュリア(スケグル,サンダルフォン,鐘音隊)
	raceSpeBox.addItem("【エンジェル】【ワルキュリア】(スケグル,サンダルフォン,鐘音隊)");
	// バード・ミネルヴァ(金孔雀)
	raceSpeBox.addItem("【バード】【ミネルヴァ】(金孔雀)");
	// ガーディアン・神性生物(ティンクルスター)
	raceSpeBox.addItem("【ガーディアン】【神性生物】(ティンクルスター)");
	// 聖巨兵・魔法生物(ナイチンゲール)
	raceSpeBox.addItem("【聖巨兵】【魔法生物】(ナイチンゲール)");
	// アンデッド・ダークエルフ
	raceSpeBox.addItem("【アンデッド】【ダークエルフ】(エレクトラ)");
        // アンデッド・デーモン
	raceSpeBox.addItem("【アンデッド】【デーモン】(リリス,パズス)");
	// オーク・ダークエルフ
	raceSpeBox.addItem("【オーク】【ダークエルフ】(キルシュ)");
	// スピリット・精霊王
	raceSpeBox.addItem("【スピリット】【精霊王】(精霊殺し)");
	// アクアリウム・スキュラ・レプタイル(モールト)
	raceSpeBox.addItem("【アクアリウム】【スキュラ】【レプタイル】(モールト)");
	// バステト・ミネルヴァ・ライオン(千尋の谷)
	raceSpeBox.addItem("【バステト】【ミネルヴァ】【ライオン】(千尋の谷)");
	// ドワーフ・ミノタウロス(炎のラビリンス)
	raceSpeBox.addItem("【ドワーフ】【ミノタウロス】(炎のラビリンス)");

        TitledBorder titledBorder4;
        titledBorder4 = new TitledBorder(border1, "レベル", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel74 = new JPanel();
        panel74.setBorder( titledBorder4 );
        totalPanel1.add( panel74 );

        levelBox = new JComboBox();
        panel74.add( levelBox );

        levelBox.addItem("全");
        // Levels 0 to 10. The loop makes the strings "0" through "10", which searchUnit parses
        // back with Integer.parseInt.
        for ( int i = 0; i < 11; i++ ) {
            String tmp = ""+i;
            levelBox.addItem( tmp );
        }

	comLevelBox = new JComboBox();
        panel74.add( comLevelBox );

	// The comparison for the level box. It has no effect while the level box shows "全".
	comLevelBox.addItem("同じ");
	comLevelBox.addItem("以上");
	comLevelBox.addItem("以下");

	comDirectSummonBox = new JComboBox();
        panel74.add( comDirectSummonBox );

	// The first item is the default and has no branch in searchUnit, so it applies no filter. "可"
	// keeps units for which isDirectSummon is true and "不可" keeps those for which it is false.
	comDirectSummonBox.addItem("即時");
	comDirectSummonBox.addItem("可");
	comDirectSummonBox.addItem("不可");

        TitledBorder titledBorder5;
        titledBorder5 = new TitledBorder(border1, "英雄点", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel75 = new JPanel();
        panel75.setBorder( titledBorder5 );
        totalPanel1.add( panel75 );

	heroBox = new JComboBox();
        panel75.add( heroBox );

	heroBox.addItem("全");
        // Hero points 0 to 3, compared the same way as level.
        for ( int i = 0; i < 4; i++ ) {
            String tmp = ""+i;
            heroBox.addItem( tmp );
        }

	comHeroBox = new JComboBox();
        panel75.add( comHeroBox );

	comHeroBox.addItem("同じ");
	comHeroBox.addItem("以上");
	comHeroBox.addItem("以下");

        TitledBorder titledBorder6;
        titledBorder6 = new TitledBorder(border1, "攻撃力", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel76 = new JPanel();
        panel76.setBorder( titledBorder6 );
        totalPanel3.add( panel76 );

	attackBox = new JComboBox();
        panel76.add( attackBox );

	attackBox.addItem("全");
        // Attack, and defense below, both offer 0 to 12.
        for ( int i = 0; i < 13; i++ ) {
            String tmp = ""+i;
            attackBox.addItem( tmp );
        }

	comAttackBox = new JComboBox();
        panel76.add( comAttackBox );

	comAttackBox.addItem("同じ");
	comAttackBox.addItem("以上");
	comAttackBox.addItem("以下");
	// "LV以上" is tested on its own, outside the attackBox check. With it chosen, units whose attack
	// is below their level are dropped even while attackBox shows "全", and a number picked in
	// attackBox is ignored, since no branch compares against it.
	comAttackBox.addItem("LV以上");

        TitledBorder titledBorder7;
        titledBorder7 = new TitledBorder(border1, "防御力", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel77 = new JPanel();
        panel77.setBorder( titledBorder7 );
        totalPanel3.add( panel77 );

	defenseBox = new JComboBox();
        panel77.add( defenseBox );

	defenseBox.addItem("全");
        for ( int i = 0; i < 13; i++ ) {
            String tmp = ""+i;
            defenseBox.addItem( tmp );
        }

	comDefenseBox = new JComboBox();
        panel77.add( comDefenseBox );

	comDefenseBox.addItem("同じ");
	comDefenseBox.addItem("以上");
	comDefenseBox.addItem("以下");
	// The same "LV以上" rule applies here, comparing defense against level.
	comDefenseBox.addItem("LV以上");

        TitledBorder titledBorder8;
        titledBorder8 = new TitledBorder(border1, "進軍タイプ", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel78 = new JPanel();
        panel78.setBorder( titledBorder8 );
        totalPanel3.add( panel78 );

	advanceTypeBox = new JComboBox();
        panel78.add( advanceTypeBox );

	// The movement type must equal unit.getAdvanceType exactly. The chosen label is the receiver
	// of equals, so a null value simply fails to match.
	advanceTypeBox.addItem("全");
	advanceTypeBox.addItem("歩行");
	advanceTypeBox.addItem("飛行");
	advanceTypeBox.addItem("長距離飛行");

        TitledBorder titledBorder9;
        titledBorder9 = new TitledBorder(border1, "常備能力", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel79 = new JPanel();
        panel79.setBorder( titledBorder9 );
        totalPanel4.add( panel79 );

	initiativeBox = new JComboBox();
        panel79.add( initiativeBox );

	// "イ" means no filter and "無" keeps units without initiative. The signed numbers need that
	// exact value, "＋Ｘ" needs any positive value and "－Ｘ" any negative one. "±Ｘ" has no branch of
	// its own, so it passes any unit that has initiative at all.
	initiativeBox.addItem("イ");
	initiativeBox.addItem("＋1");
	initiativeBox.addItem("＋2");
	initiativeBox.addItem("＋3");
	initiativeBox.addItem("－1");
	initiativeBox.addItem("－2");
	initiativeBox.addItem("－3");
	initiativeBox.addItem("＋Ｘ");
	initiativeBox.addItem("－Ｘ");
	initiativeBox.addItem("±Ｘ");
	initiativeBox.addItem("無");

	itemLimitBox = new JComboBox();
        panel79.add( itemLimitBox );

	// "ア" means no filter. The numbers are compared with the parsed item limit, where a
	// non-numeric limit counts by its length, so "■■" counts as 2.
	itemLimitBox.addItem("ア");
	itemLimitBox.addItem("1");
	itemLimitBox.addItem("2");
	itemLimitBox.addItem("3");
	itemLimitBox.addItem("Ｘ");
	itemLimitBox.addItem("無");

	itemLimitBox2 = new JComboBox();
        panel79.add( itemLimitBox2 );

	// The second item-limit box is checked separately. "■", "□" and "弾" each require that symbol
	// in the limit text, and a unit with no standing ability is dropped for any of them.
	itemLimitBox2.addItem("ア2");
	itemLimitBox2.addItem("■");
	itemLimitBox2.addItem("□");
	itemLimitBox2.addItem("弾");

	spellLimitBox = new JComboBox();
        panel79.add( spellLimitBox );

	// The first spell-limit element. "＊" asks for that literal character, "Ｘ" passes any unit that
	// has a spell limit, and "無" keeps units without one.
	spellLimitBox.addItem("ス");
	spellLimitBox.addItem("火");
	spellLimitBox.addItem("風");
	spellLimitBox.addItem("水");
	spellLimitBox.addItem("土");
	spellLimitBox.addItem("聖");
	spellLimitBox.addItem("魔");
	spellLimitBox.addItem("＊");
	spellLimitBox.addItem("Ｘ");
	spellLimitBox.addItem("無");

	spellLimitBox2 = new JComboBox();
        panel79.add( spellLimitBox2 );

	// Read only together with the first box, and only when that box is not "ス". The same element
	// in both asks for the doubled character, such as "火火", while different elements each need to
	// appear at least once.
	spellLimitBox2.addItem("ス2");
	spellLimitBox2.addItem("火");
	spellLimitBox2.addItem("風");
	spellLimitBox2.addItem("水");
	spellLimitBox2.addItem("土");
	spellLimitBox2.addItem("聖");
	spellLimitBox2.addItem("魔");
	spellLimitBox2.addItem("＊");

	spellLimitBox3 = new JComboBox();
        panel79.add( spellLimitBox3 );

	// Counts spell-limit characters by string length. "2つ以上" needs a length of at least 2, so a
	// limit of "火風" passes it and fails "3つ以上".
	spellLimitBox3.addItem("ス枠");
	spellLimitBox3.addItem("1つ以上");
	spellLimitBox3.addItem("2つ以上");
	spellLimitBox3.addItem("3つ以上");
	spellLimitBox3.addItem("4つ以上");
	spellLimitBox3.addItem("5つ以上");
	spellLimitBox3.addItem("6つ以上");

	chargeBox = new JComboBox();
        panel79.add( chargeBox );

	// Charge, and defender below, accept exact values 1 to 6, any positive value for "＋Ｘ", or "無"
	// for units without that ability.
	chargeBox.addItem("チャ");
	chargeBox.addItem("＋1");
	chargeBox.addItem("＋2");
	chargeBox.addItem("＋3");
	chargeBox.addItem("＋4");
	chargeBox.addItem("＋5");
	chargeBox.addItem("＋6");
	chargeBox.addItem("＋Ｘ");
	chargeBox.addItem("無");

	defenderBox = new JComboBox();
        panel79.add( defenderBox );

	defenderBox.addItem("ディ");
	defenderBox.addItem("＋1");
	defenderBox.addItem("＋2");
	defenderBox.addItem("＋3");
	defenderBox.addItem("＋4");
	defenderBox.addItem("＋5");
	defenderBox.addItem("＋6");
	defenderBox.addItem("＋Ｘ");
	defenderBox.addItem("無");

	resistanceBox = new JComboBox();
        panel79.add( resistanceBox );

	// Any label other than "耐性", "Ｘ" and "無" is searched for as a substring of the unit's
	// resistance text.
	resistanceBox.addItem("耐性");
        resistanceBox.addItem("火炎");
        resistanceBox.addItem("混沌");
        resistanceBox.addItem("地震");
        resistanceBox.addItem("石化");
        resistanceBox.addItem("閃光");
        resistanceBox.addItem("竜巻");
        resistanceBox.addItem("津波");
        resistanceBox.addItem("電撃");
        resistanceBox.addItem("吹雪");
        resistanceBox.addItem("猛毒");
        resistanceBox.addItem("精神");
        resistanceBox.addItem("禁呪");
        resistanceBox.addItem("浄化");
        resistanceBox.addItem("渇望");
	resistanceBox.addItem("特殊能力");
        resistanceBox.addItem("□");
        resistanceBox.addItem("◎");
        resistanceBox.addItem("×");
        resistanceBox.addItem("戦闘スペル");
        resistanceBox.addItem("消耗品");
        resistanceBox.addItem("儀式スペル");
        resistanceBox.addItem("Ｘ");
        resistanceBox.addItem("無");

        TitledBorder titledBorder10;
        titledBorder10 = new TitledBorder(border1, "特殊能力", TitledBorder.CENTER, TitledBorder.TOP);
        JPanel panel710 = new JPanel();
        panel710.setBorder( titledBorder10 );
        totalPanel5.add( panel710 );

	modeBox = new JComboBox();
        panel710.add( modeBox );

	// The mode symbols are compared for equality with SpecialAbility.getMode. "型" means any mode,
	// and "無" keeps only units that have no special abilities.
	modeBox.addItem("型");
	modeBox.addItem("●");
	modeBox.addItem("○");
	modeBox.addItem("◎");
	modeBox.addItem("□");
	modeBox.addItem("×");
	modeBox.addItem("◇");
	modeBox.addItem("無");

	timingBox = new JComboBox();
        panel710.add( timingBox );

	// These timings come from units only, through the no-argument getTimings. The first and last
	// items are sentinels, one for any timing and one for abilities with no timing.
	TreeSet timings = getTimings();
	Vector tmp = new Vector();
	tmp.addAll( timings );

	timingBox.addItem("タイミング");
        for ( int i = 0; i < tmp.size(); i++ ) {
            timingBox.addItem( (String)tmp.elementAt(i) );
        }
	timingBox.addItem("無");

	JPanel panelSearch = new JPanel();
	panelSearch.setLayout( new GridLayout(2,1,2,2) );
	totalPanel5.add( panelSearch );

        JButton searchCard = new JButton("検索");
	panelSearch.add( searchCard );
        searchCard.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
                String name = cardName.getText();
                String keyword = keyWord.getText();
                if ( name != null ) {
                    // kindBox is set to 1, the unit position in searchAll, before the unit search
                    // runs.
                    kindBox.setSelectedIndex( 1 );
                    searchUnit();
                }
            }
        } );

        JButton clearButton = new JButton("クリア");
	panelSearch.add( clearButton );
        clearButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent e ) {
		// The shared filters are reset first and then every unit box, so a search straight after
		// this clear is limited only by the card-pool choice.
		clearTotalPanel();
		clearUnitPanel();
	    }
        } );
    }


	/**
	 * Builds the consume-item tab: one timing box filled from the effect kinds of moncole's
	 * consume items, followed by the search and clear buttons.
	 */
	void makePanel3(JPanel panel){
		
		// タイミング
		TitledBorder border3 = new TitledBorder(border1,"タイミング",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel3 = new JPanel();
		panel3.setBorder(border3);
		consumeItemTimingBox = new JComboBox();
		panel3.add(consumeItemTimingBox);
		panel.add(panel3);
		
		// getTimings with a card list picks timings by card class. For consume items it reads each
		// EffectKind's timing and skips nulls.
		TreeSet temp1 = getTimings(moncole.getConsumeItems());
		Vector timing = new Vector();
		timing.addAll(temp1);
		
		consumeItemTimingBox.addItem("タイミング");
		
		for(int i=0; i<timing.size(); i++){
			String t = (String)timing.elementAt(i);
			consumeItemTimingBox.addItem(t);
		}
		// "無" at the end lets the search pick items that have an effect kind with no timing.
		consumeItemTimingBox.addItem("無");

		// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panel.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Index 2 is the consume-item position in searchAll.
					kindBox.setSelectedIndex(2);
					searchConsumeItem();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearConsumeItemPanel();
			}
		});
	}

	/**
	 * Builds the equipment tab. The grid has five rows but only two panels are added, so each
	 * takes one fifth of the height and the rest stays blank.
	 */
	void makePanel4(JPanel panel){
		
			// パネルA、B
		JPanel panelA = new JPanel();
		JPanel panelB = new JPanel();
				
		panel.setLayout(new java.awt.GridLayout(5,1,0,0));
		panel.add(panelA);
		panel.add(panelB);
				
			// パネル１
		TitledBorder border4 = new TitledBorder(border1,"追加攻撃力",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel1 = new JPanel();
		panel1.setBorder(border4);
		panelA.add(panel1);
				
		equipmentAttackBox = new JComboBox();
		panel1.add(equipmentAttackBox);
				
		equipmentAttackBox.addItem("全");
		// Equipment bonuses offer 0 to 9, fewer than the unit tab's 0 to 12.
		for (int i=0; i<10; i++){
			String value = ""+i;
			equipmentAttackBox.addItem(value);
		}
		
		equipmentComAttackBox = new JComboBox();
		panel1.add(equipmentComAttackBox);
				
		equipmentComAttackBox.addItem("同じ");
		equipmentComAttackBox.addItem("以上");
		equipmentComAttackBox.addItem("以下");
		// "LV以上" has no branch in searchEquipmentItem. With it chosen and a number picked, any
		// item with a non-null bonus passes.
		equipmentComAttackBox.addItem("LV以上");
						
			// パネル２
		TitledBorder border5 = new TitledBorder(border1,"追加防御力",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel2 = new JPanel();
		panel2.setBorder(border5);		
		panelA.add(panel2);
		
		equipmentDefenseBox = new JComboBox();
		panel2.add(equipmentDefenseBox);
				
		equipmentDefenseBox.addItem("全");
		for (int i=0; i<10; i++){
			String value = ""+i;
			equipmentDefenseBox.addItem(value);
		}
		
		equipmentComDefenseBox = new JComboBox();
		panel2.add(equipmentComDefenseBox);
				
		equipmentComDefenseBox.addItem("同じ");
		equipmentComDefenseBox.addItem("以上");
		equipmentComDefenseBox.addItem("以下");
		equipmentComDefenseBox.addItem("LV以上");
						
			// パネル３
		TitledBorder border6 = new TitledBorder(border1,"追加常備能力",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel3 = new JPanel();
		panel3.setBorder(border6);
		panelA.add(panel3);
		
		equipmentInitiativeBox = new JComboBox();
		panel3.add(equipmentInitiativeBox);
				
		equipmentInitiativeBox.addItem("イ");
		equipmentInitiativeBox.addItem("＋1");
		equipmentInitiativeBox.addItem("＋2");
		equipmentInitiativeBox.addItem("＋3");
		equipmentInitiativeBox.addItem("－1");
		equipmentInitiativeBox.addItem("－2");
		equipmentInitiativeBox.addItem("－3");
		equipmentInitiativeBox.addItem("＋Ｘ");
		equipmentInitiativeBox.addItem("－Ｘ");
		equipmentInitiativeBox.addItem("±Ｘ");
		equipmentInitiativeBox.addItem("無");

		equipmentItemLimitBox = new JComboBox();
		panel3.add(equipmentItemLimitBox);
				
		// The equipment boxes offer fewer choices than the unit ones, but each choice means the
		// same thing, and searchEquipmentItem applies the same parsing and comparison rules.
		equipmentItemLimitBox.addItem("ア");
		equipmentItemLimitBox.addItem("1");
		equipmentItemLimitBox.addItem("Ｘ");
		equipmentItemLimitBox.addItem("無");
						
		equipmentSpellLimitBox = new JComboBox();
		panel3.add(equipmentSpellLimitBox);
				
		equipmentSpellLimitBox.addItem("ス");
		equipmentSpellLimitBox.addItem("火");
		equipmentSpellLimitBox.addItem("風");
		equipmentSpellLimitBox.addItem("水");
		equipmentSpellLimitBox.addItem("土");
		equipmentSpellLimitBox.addItem("聖");
		equipmentSpellLimitBox.addItem("魔");
		equipmentSpellLimitBox.addItem("＊");
		equipmentSpellLimitBox.addItem("Ｘ");
		equipmentSpellLimitBox.addItem("無");

		equipmentSpellLimitBox2 = new JComboBox();
		panel3.add(equipmentSpellLimitBox2);
				
		equipmentSpellLimitBox2.addItem("ス2");
		equipmentSpellLimitBox2.addItem("火");
		equipmentSpellLimitBox2.addItem("風");
		equipmentSpellLimitBox2.addItem("水");
		equipmentSpellLimitBox2.addItem("土");
		equipmentSpellLimitBox2.addItem("聖");
		equipmentSpellLimitBox2.addItem("魔");
		equipmentSpellLimitBox2.addItem("＊");
						
		equipmentChargeBox = new JComboBox();
		panel3.add(equipmentChargeBox);
				
		equipmentChargeBox.addItem("チャ");
		// Only "＋Ｘ" and "無" are offered for charge and defender, so the only value test left is
		// for a positive amount.
		equipmentChargeBox.addItem("＋Ｘ");
		equipmentChargeBox.addItem("無");
						
		equipmentDefenderBox = new JComboBox();
		panel3.add(equipmentDefenderBox);
				
		equipmentDefenderBox.addItem("ディ");
		equipmentDefenderBox.addItem("＋Ｘ");
		equipmentDefenderBox.addItem("無");
						
			// パネル４
		TitledBorder border7 = new TitledBorder(border1,"特殊能力",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel4 = new JPanel();
		panel4.setBorder(border7);		
		panelB.add(panel4);
		
		equipmentItemModeBox = new JComboBox();
		panel4.add(equipmentItemModeBox);
				
		equipmentItemModeBox.addItem("型");
		equipmentItemModeBox.addItem("●");
		equipmentItemModeBox.addItem("○");
		equipmentItemModeBox.addItem("◎");
		equipmentItemModeBox.addItem("□");
		equipmentItemModeBox.addItem("×");
		equipmentItemModeBox.addItem("◇");
		equipmentItemModeBox.addItem("無");
		
		equipmentItemTimingBox = new JComboBox();
		panel4.add(equipmentItemTimingBox);
		
		// These timings come from the special abilities of moncole's equipment items.
		TreeSet temp2 = getTimings(moncole.getEquipmentItems());
		Vector timing2 = new Vector();
		timing2.addAll(temp2);
		
		equipmentItemTimingBox.addItem("タイミング");
		
		for(int i=0; i<timing2.size(); i++){
			String t = (String)timing2.elementAt(i);
			equipmentItemTimingBox.addItem(t);
		}
		equipmentItemTimingBox.addItem("無");

		// 検索・クリアボタン
		JPanel panel5 = new JPanel();
		panel5.setLayout(new java.awt.GridLayout(2,1,2,2));
		panelB.add(panel5);
		
		JButton b1 = new JButton("検索");
		panel5.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Index 3 is the equipment position in searchAll.
					kindBox.setSelectedIndex(3);
					searchEquipmentItem();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel5.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearEquipmentItemPanel();
			}
		});
	}
	
	/**
	 * Builds the battle-spell tab in four rows. panelC and panelD are never filled and only pad
	 * the grid.
	 */
	void makePanel5(JPanel panel){
		
		panel.setLayout(new java.awt.GridLayout(4,1,0,0));
		
			// パネルA、B、C、D
		JPanel panelA = new JPanel();
		JPanel panelB = new JPanel();
		JPanel panelC = new JPanel();
		JPanel panelD = new JPanel();
				
		panel.add(panelA);
		panel.add(panelB);
		panel.add(panelC);
		panel.add(panelD);
				
			// パネル１
		TitledBorder border8 = new TitledBorder(border1,"属性",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel1 = new JPanel();
		panel1.setBorder(border8);
		panelA.add(panel1);
				
		battleSpellAttributeBox = new JComboBox();
		panel1.add(battleSpellAttributeBox);
				
		battleSpellAttributeBox.addItem("全");
		battleSpellAttributeBox.addItem("火");
		battleSpellAttributeBox.addItem("水");
		battleSpellAttributeBox.addItem("土");
		battleSpellAttributeBox.addItem("風");
		battleSpellAttributeBox.addItem("聖");
		battleSpellAttributeBox.addItem("魔");
						
			// パネル２
		TitledBorder border9 = new TitledBorder(border1,"使用条件",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel2 = new JPanel();
		panel2.setBorder(border9);
		
		battleSpellConditionBox = new JComboBox();
		
		panel2.add(battleSpellConditionBox);
		panelA.add(panel2);
		
		// getConditions collects the distinct non-null conditions of battle spells in sorted
		// order, and "全" and "無" are added around that list.
		TreeSet temp3 = getConditions(moncole.getBattleSpells());
		Vector condition3 = new Vector();
		condition3.addAll(temp3);
		
		battleSpellConditionBox.addItem("全");
		
		for(int i=0; i<condition3.size(); i++){
			String t = (String)condition3.elementAt(i);
			battleSpellConditionBox.addItem(t);
		}
		battleSpellConditionBox.addItem("無");

			// パネル３
		
		TitledBorder border10 = new TitledBorder(border1,"タイミング",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel3 = new JPanel();
		panel3.setBorder(border10);		
		battleSpellTimingBox = new JComboBox();
		panel3.add(battleSpellTimingBox);
		panelB.add(panel3);
		
		// These timings come from the effect kinds of moncole's battle spells.
		TreeSet temp4 = getTimings(moncole.getBattleSpells());
		Vector timing4 = new Vector();
		timing4.addAll(temp4);
		
		battleSpellTimingBox.addItem("タイミング");
		
		for(int i=0; i<timing4.size(); i++){
			String t = (String)timing4.elementAt(i);
			battleSpellTimingBox.addItem(t);
		}
		battleSpellTimingBox.addItem("無");

			// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panelB.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Index 4 is the battle-spell position in searchAll.
					kindBox.setSelectedIndex(4);
					searchBattleSpell();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearBattleSpellPanel();
			}
		});
	}
	
	/**
	 * Builds the ceremony-spell tab: one condition box plus the buttons, with rows C and D only
	 * padding the grid.
	 */
	void makePanel6(JPanel panel){
		
		panel.setLayout(new java.awt.GridLayout(4,1,0,0));
		
			// パネルA、B、C、D
		JPanel panelA = new JPanel();
		JPanel panelB = new JPanel();
		JPanel panelC = new JPanel();
		JPanel panelD = new JPanel();
				
		panel.add(panelA);
		panel.add(panelB);
		panel.add(panelC);
		panel.add(panelD);
				
			// パネル１		
		TitledBorder border11 = new TitledBorder(border1,"使用条件",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel3 = new JPanel();
		panel3.setBorder(border11);
		ceremonySpellConditionBox = new JComboBox();
		panelA.add(panel3);
		
		JPanel panel3A = new JPanel();
		panel3A.setPreferredSize(new java.awt.Dimension(450,25));
		// The null layout lets setBounds give the box a set 450 by 25 size. The holder's preferred
		// size of the same 450 by 25 is what its parent lays out, so long condition texts do not
		// widen the tab.
		panel3A.setLayout(null);
		panel3.add(panel3A);
		
		ceremonySpellConditionBox.setBounds(0,0,450,25);
		panel3A.add(ceremonySpellConditionBox);
		
		TreeSet temp5 = getConditions(moncole.getCeremonySpells());
		Vector condition5 = new Vector();
		condition5.addAll(temp5);
		
		ceremonySpellConditionBox.addItem("全");
		
		for(int i=0; i<condition5.size(); i++){
			String t = (String)condition5.elementAt(i);
			ceremonySpellConditionBox.addItem(t);
		}
		ceremonySpellConditionBox.addItem("無");

			// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panelB.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Index 5 is the ceremony-spell position in searchAll.
					kindBox.setSelectedIndex(5);
					searchCeremonySpell();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearCeremonySpellPanel();
			}
		});
	}
	
	/**
	 * Builds the landform tab: a limit box with its comparison box, a kind box and the buttons,
	 * all flowing in the tab's default layout.
	 */
	void makePanel7(JPanel panel){
		
			// パネル１
		TitledBorder border12 = new TitledBorder(border1,"リミット",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel1 = new JPanel();
		panel1.setBorder(border12);
		panel.add(panel1);
				
		landformLimitBox = new JComboBox();
		panel1.add(landformLimitBox);
				
		landformLimitBox.addItem("全");
		for (int i=0; i<13; i++){
			String value = ""+i;
			landformLimitBox.addItem(value);
		}
		// 99 follows 0 to 12 as a separate choice. searchLandform parses it like any other number,
		// so "以上" with 99 keeps only limits of 99 or more.
		landformLimitBox.addItem("99");
		landformComLimitBox = new JComboBox();
		panel1.add(landformComLimitBox);
				
		landformComLimitBox.addItem("同じ");
		landformComLimitBox.addItem("以上");
		landformComLimitBox.addItem("以下");
						
			// パネル２
		TitledBorder border13 = new TitledBorder(border1,"種類",TitledBorder.CENTER,TitledBorder.TOP);
		JPanel panel2 = new JPanel();
		panel2.setBorder(border13);
		panel.add(panel2);
		
		landformKindBox = new JComboBox();
		panel2.add(landformKindBox);
				
		landformKindBox.addItem("全");
		landformKindBox.addItem("儀式");
		// searchLandform treats a null landform kind as "無", so this choice keeps landforms that
		// have no kind.
		landformKindBox.addItem("無");
						
			// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panel.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Index 6 is the landform position in searchAll.
					kindBox.setSelectedIndex(6);
					searchLandform();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				clearLandformPanel();
			}
		});
	}

	/**
	 * Summoner tab, built only under "S". It has no filters of its own, so searchSummoner applies
	 * only the shared ones.
	 */
	void makePanel8(JPanel panel){
				
						
			// 検索・クリアボタン
		JPanel panel4 = new JPanel();
		panel4.setLayout(new java.awt.GridLayout(2,1,2,2));
		panel.add(panel4);
		
		JButton b1 = new JButton("検索");
		panel4.add(b1);
		
		b1.addActionListener(new java.awt.event.ActionListener(){
			
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				String name = cardName.getText();
				keyWord.getText();
				
				if(name != null){
					// Index 7 is the summoner position in searchAll.
					kindBox.setSelectedIndex(7);
					searchSummoner();
				}
			}
		});
		
		JButton b2 = new JButton("クリア");
		panel4.add(b2);
		
		b2.addActionListener(new java.awt.event.ActionListener(){
			public void actionPerformed(java.awt.event.ActionEvent e){
				
				clearTotalPanel();
				// clearSummonerPanel has nothing to reset, so in effect this clear resets only the
				// shared panel.
				clearSummonerPanel();
			}
		});
	}


	/**
	 * 全てのデータから条件に合うカードを選び、表示するメソッド
	 */
	public Vector searchAll(){
		Vector hitedCards = new Vector();
		// The index chooses which kind lists are scanned. Results are appended kind by kind, so
		// the table shows units first, then items, battle spells, ceremony spells, landforms and
		// summoners, each in moncole's order.
		int index = kindBox.getSelectedIndex();
		if(index == 0 || index == 1){//ユニット
			Vector units = moncole.getUnits();
			for(int i = 0;i < units.size();i++){
				Unit unit = (Unit)units.elementAt(i);
				if(equalsCard(unit)) hitedCards.add(unit);
			}
		}
		if(index == 0 || index == 2 || index == 3){//消耗品、装備品
			// Items come as one list, and getItemKind separates consume items from equipment. An
			// item whose kind is neither of the two strings is never added.
			Vector items = moncole.getItems();
			for(int i = 0;i < items.size();i++){
				Item item = (Item)items.elementAt(i);
				if(item.getItemKind().equals("消耗品") && (index == 0 || index == 2)){
					if(equalsCard(item)) hitedCards.add(item);
				}
				if(item.getItemKind().equals("装備品") && (index == 0 || index == 3)){
					if(equalsCard(item)) hitedCards.add(item);
				}
			}
		}
		if(index == 0 || index == 4){//バトルスペル
			Vector battleSpells = moncole.getBattleSpells();
			for(int i = 0;i < battleSpells.size();i++){
				BattleSpell battleSpell = (BattleSpell)battleSpells.elementAt(i);
				if(equalsCard(battleSpell)) hitedCards.add(battleSpell);
			}
		}
		if(index == 0 || index == 5){//セレモニー
			Vector ceremonySpells = moncole.getCeremonySpells();
			for(int i = 0;i < ceremonySpells.size();i++){
				CeremonySpell ceremonySpell = (CeremonySpell)ceremonySpells.elementAt(i);
				if(equalsCard(ceremonySpell)) hitedCards.add(ceremonySpell);
			}
		}
		if(index == 0 || index == 6){//地形
			Vector landforms = moncole.getLandforms();
			for(int i = 0;i < landforms.size();i++){
				Landform landform = (Landform)landforms.elementAt(i);
				if(equalsCard(landform)) hitedCards.add(landform);
			}
		}
		if(index == 0 || index == 7){//召喚者
			Vector summoners = moncole.getSummoners();
			for(int i = 0;i < summoners.size();i++){
				Summoner summoner = (Summoner)summoners.elementAt(i);
				if(equalsCard(summoner)) hitedCards.add(summoner);
			}
		}
		// paintTable both shows the hits and makes them the new searchedCards, which the add and
		// detail actions then index.
		paintTable(hitedCards);
		return hitedCards;
	}
	
	
	/**
	 * 条件で絞り込むメソッド
	 * @param card 絞り込み対象
	 * @return　結果
	 */
	public boolean equalsCard(Card card){
		// Starts true, and each filter can only set it to false. Every filter is therefore checked
		// even after a miss, and the result is the AND of all of them. An exception in any check
		// ends the search.
		boolean hitFlag = true;//条件にあうとtrue
		String target;
		
		String cardNameText = cardName.getText();
		String keyWordText = keyWord.getText();
		String effectTextText = effectText.getText();
		//カードの名前
		String cardNameValue = card.getCardName();
		// indexOf with an empty string returns 0, so an empty name field keeps every card.
		// Otherwise the typed text may appear anywhere in the name.
		if(cardNameValue.indexOf(cardNameText) == -1){
			hitFlag = false;
		}
		
		//全カードの文章
		StringTokenizer token = new StringTokenizer(keyWordText);
		// StringTokenizer with default delimiters splits only on ASCII whitespace, so words must
		// be separated by half-width spaces, and a full-width space stays inside a word. The text
		// searched is whatever toStringMCML returns for the card.
		String cardText = card.toStringMCML();
		int tokenCount = token.countTokens();
		for(int i = 0;i < tokenCount;i++){
			String word = token.nextToken();
			// A word starting with "-" excludes cards that contain the rest of it, so "火 -竜" keeps
			// cards whose text contains 火 but not 竜. A bare "-" leaves an empty rest, which
			// indexOf finds at position 0, so it excludes every card.
			if(word.substring(0,1).equals("-")){
				if(cardText.indexOf(word.substring(1,word.length())) >= 0) hitFlag = false;
			}else{
				if(cardText.indexOf(word) == -1) hitFlag = false;//文字がなかった
			}
		}
		//タイプ
		if(!"全".equals((String)typeBox.getSelectedItem())){
			// Both type slots are checked. A card with neither is dropped for any choice, and "Ｘ"
			// keeps any card that has one. Any other choice must appear as a substring of either
			// slot, so choosing "A" also keeps a card typed "AB".
			String cardType = card.getType();
			String cardType2 = card.getType2();
			if(cardType == null && cardType2 == null){
				hitFlag = false;
			}else{
				if(!"Ｘ".equals((String)typeBox.getSelectedItem()) && (cardType == null || cardType.indexOf((String)typeBox.getSelectedItem()) == -1) && (cardType2 == null || cardType2.indexOf((String)typeBox.getSelectedItem()) == -1)){
					hitFlag = false;
				}
			}
		}
		//イラスト作者
		if(!"全".equals((String)illustratorBox.getSelectedItem()) && !card.getIllustrator().equals((String)illustratorBox.getSelectedItem())){
			hitFlag = false;
		}
		//レア度
		if(!"全".equals((String)frequencyBox.getSelectedItem()) && !card.getFrequency().equals((String)frequencyBox.getSelectedItem())){
			hitFlag = false;
		}
		//ブロック
		if(!"全".equals((String)blockBox.getSelectedItem())){
			// isBlock tells whether the card has block data. A card without it passes only a "無"
			// choice.
			if(card.isBlock()){
				if("無".equals((String)blockBox.getSelectedItem())){//「無」の条件
					hitFlag = false;
				}else{
					// The card's block text is wrapped in slashes, so a list such as "ブロック1/ブロック2"
					// becomes "/ブロック1/ブロック2/" and contains "/ブロック2/", while a label cannot match
					// as the start of a longer name. A card whose block is exactly "ブロック1～6" also
					// passes for any choice from ブロック1 to ブロック6.
					if(("/" + card.getBlock() + "/").indexOf("/" + (String)blockBox.getSelectedItem() + "/") == -1 && (!"ブロック1～6".equals(card.getBlock()) || (!"ブロック1".equals((String)blockBox.getSelectedItem()) && !"ブロック2".equals((String)blockBox.getSelectedItem()) && !"ブロック3".equals((String)blockBox.getSelectedItem()) && !"ブロック4".equals((String)blockBox.getSelectedItem()) && !"ブロック5".equals((String)blockBox.getSelectedItem()) && !"ブロック6".equals((String)blockBox.getSelectedItem())))){
						hitFlag = false;
					}
				}
			}else{//nullの時
				if(!"無".equals((String)blockBox.getSelectedItem())){
					hitFlag = false;
				}
			}
		}
		//セット
		if(!"全".equals((String)setBox.getSelectedItem()) && !card.getSetName().equals((String)setBox.getSelectedItem())){
			hitFlag = false;
		}
		//背骨
		if(!"全".equals((String)backboneBox.getSelectedItem())){
			// A card without backbone data passes only a "無" choice. Otherwise getBackbone must
			// equal the selection exactly.
			if(card.isBackbone()){
				if("無".equals((String)backboneBox.getSelectedItem())){//「無」の条件
					hitFlag = false;
				}else{
					if(!card.getBackbone().equals((String)backboneBox.getSelectedItem())){
						hitFlag = false;
					}
				}
			}else{//nullの時
				if(!"無".equals((String)backboneBox.getSelectedItem())){
					hitFlag = false;
				}
			}
		}
		//HP節
		if(!"全".equals((String)noteBox.getSelectedItem())){
			// The note box follows the same rule, using isWriter and getWriter.
			if(card.isWriter()){
				if("無".equals((String)noteBox.getSelectedItem())){//「無」の条件
					hitFlag = false;
				}else{
					if(!card.getWriter().equals((String)noteBox.getSelectedItem())){
						hitFlag = false;
					}
				}
			}else{//nullの時
				if(!"無".equals((String)noteBox.getSelectedItem())){
					hitFlag = false;
				}
			}
		}
		//その他の条件
		if(!"全".equals((String)specialBox.getSelectedItem())){
			// target is reused. It starts as the chosen label, and some branches overwrite it with
			// the card's frequency or set name.
			target = (String)specialBox.getSelectedItem();
			if(target.equals("マヤ")){
				// "マヤ" keeps cards whose name contains at least one of ス, オ and カ.
				if(cardNameValue.indexOf("ス") == -1 && cardNameValue.indexOf("オ") == -1 && cardNameValue.indexOf("カ") == -1) hitFlag = false;
			}else if(target.equals("基本／並／ごく稀")){
				target = card.getFrequency();
				if(!target.equals("基本") && !target.equals("並") && !target.equals("ごく稀")) hitFlag = false;
			}else if(target.equals("頻繁／稀")){
				target = card.getFrequency();
				if(!target.equals("頻繁") && !target.equals("稀")) hitFlag = false;
			}else if(target.equals("基本／頻繁／並")){
				target = card.getFrequency();
				if(!target.equals("基本") && !target.equals("頻繁") && !target.equals("並")) hitFlag = false;
			}else if(target.equals("レベル３＆５")){
				if(!(card instanceof Unit)){
				}else{
					// Non-unit cards hit the empty branch and pass. Units must be level 3 or level
					// 5.
					if(((Unit)card).getLevel() != 3 && ((Unit)card).getLevel() != 5) hitFlag = false;
				}
			}else if(target.equals("偶数")){
				if(!(card instanceof Unit)){
				}else{
					// Parity uses the unit level modulo 2. Level 4 gives 0 and passes "偶数", while
					// level 3 gives 1 and is dropped; "奇数" works the other way round.
					if((((Unit)card).getLevel() % 2) == 1) hitFlag = false;
				}
			}else if(target.equals("奇数")){
				if(!(card instanceof Unit)){
				}else{
					if((((Unit)card).getLevel() % 2) == 0) hitFlag = false;
				}
			}else if(target.equals("スタートカップ")){
				target = card.getSetName();
				if(!target.equals("豪天城の戦鬼") && !target.equals("蒼天界の神馬")) hitFlag = false;
			}
		}
		//レギュレーション
		if("Ｇレギュレーション".equals((String)regulationBox.getSelectedItem())){
			// The two pool choices here and below drop the same twelve older set names. Which
			// label triggers this depends on the regulation's item list.
			target = card.getSetName();//セット名
			if(target.equals("太陽王の覚醒")
			|| target.equals("モンスター・コレクション２")
			|| target.equals("放浪王の帰還")
			|| target.equals("灼熱の百年戦争")
			|| target.equals("魔法帝国の興亡")
			|| target.equals("冥界の六皇子")
			|| target.equals("六王国の戦火")
			|| target.equals("竜皇の凱歌")
			|| target.equals("時間獣の封印")
			|| target.equals("新聖紀の胎動")
			|| target.equals("聖王の刻印")
			|| target.equals("プロモーション"))hitFlag = false;
		}
		
		//全
		if("全".equals((String)regulationBox.getSelectedItem())){
			// Under a non-S regulation "全" is the third pool item, and choosing it still drops
			// these twelve sets, which only the "S" version of setBox offers.
			target = card.getSetName();//セット名
			if(target.equals("太陽王の覚醒")
			|| target.equals("モンスター・コレクション２")
			|| target.equals("放浪王の帰還")
			|| target.equals("灼熱の百年戦争")
			|| target.equals("魔法帝国の興亡")
			|| target.equals("冥界の六皇子")
			|| target.equals("六王国の戦火")
			|| target.equals("竜皇の凱歌")
			|| target.equals("時間獣の封印")
			|| target.equals("新聖紀の胎動")
			|| target.equals("聖王の刻印")
			|| target.equals("プロモーション"))hitFlag = false;
		}
		//オープン(アニバ禁止)
		if("オープン(アニバ禁止)".equals((String)regulationBox.getSelectedItem())){
			target = card.getSetName();//セット名
			if(target.equals("神霊獣の咆哮")
			|| target.equals("海皇神の王子")
			|| target.equals("樹界霊の歌姫")
			|| target.equals("千年皇国の栄光"))hitFlag = false;
		}
		//ブシロードのみ
		if("ブシロードのみ".equals((String)regulationBox.getSelectedItem()) && card.getCardNo().substring(0, 1).equals("M")){
			// The second non-S pool item drops cards whose number starts with "M". substring(0, 1)
			// needs a card number at least one character long.
			hitFlag = false;
		}
		//20th Anniversary
		if("20th Anniversary".equals((String)regulationBox.getSelectedItem()) && !card.getCardNo().substring(0, 3).equals("M20")){
			// "20th Anniversary" keeps only card numbers starting with "M20". substring(0, 3)
			// throws for a number shorter than three characters, and that ends the search.
			hitFlag = false;
		}
		
		//チェインの種類
		if(!"全".equals((String)chainBox.getSelectedItem())){
			// Units and equipment match the chosen chain by special-ability name, and battle
			// spells and consume items match by effect-kind name. Every other kind is dropped as
			// soon as a chain is chosen.
			target = (String)chainBox.getSelectedItem();
			if(card instanceof Unit || card instanceof EquipmentItem){
				Vector spAbility = new Vector();
				if(card instanceof Unit){
					spAbility = ((Unit)card).getSpecialAbilitys();
				}else{
					spAbility = ((EquipmentItem)card).getSpecialAbilitys();
				}
				boolean fitChain = false;
				for(int i = 0;i < spAbility.size();i++){
					if(target.equals(((SpecialAbility)(spAbility.elementAt(i))).getName())) fitChain = true;
				}
				if(!fitChain) hitFlag = false;//チェインじゃ無ければ非表示
			}else if(card instanceof BattleSpell || card instanceof ConsumeItem){
				Vector effectKinds = new Vector();
				if(card instanceof BattleSpell){
					effectKinds = ((BattleSpell)card).getEffectKinds();
				}else{
					effectKinds = ((ConsumeItem)card).getEffectKinds();
				}
				boolean fitChain = false;
				for(int i = 0;i < effectKinds.size();i++){
					String effectName = ((EffectKind)(effectKinds.elementAt(i))).getName();
					// Null effect-kind names are skipped. Ability names are compared through
					// target.equals, which returns false for a null name.
					if(effectName != null && target.equals(effectName)) fitChain = true;
				}
				if(!fitChain) hitFlag = false;//　チェインじゃなければ非表示
			}else{
				hitFlag = false;
			}
		}
		//能力の効果テキスト
		if(effectTextText.length() > 0){
			// The effect-text filter also covers landforms, through their special abilities.
			// Ceremony spells and summoners fall to the final else and are dropped whenever any
			// effect text is entered.
			if(card instanceof Unit || card instanceof EquipmentItem || card instanceof Landform){
				Vector spAbility = new Vector();
				if(card instanceof Unit){
					spAbility = ((Unit)card).getSpecialAbilitys();
				}else if(card instanceof EquipmentItem){
					spAbility = ((EquipmentItem)card).getSpecialAbilitys();
				}else if(card instanceof Landform){
					spAbility = ((Landform)card).getSpecialAbilitys();
				}
				boolean fitTextEffect = false;
				for(int i = 0;i < spAbility.size();i++){
					// A card passes if any one of its abilities contains the text, so a card with
					// no abilities never passes.
					if(((SpecialAbility)(spAbility.elementAt(i))).getEffect().indexOf(effectTextText) >= 0) fitTextEffect = true;
				}
				if(!fitTextEffect) hitFlag = false;//全ての効果文に、条件の文字列が無ければ非表示
			}else if(card instanceof BattleSpell || card instanceof ConsumeItem){
				Vector effectKinds = new Vector();
				if(card instanceof BattleSpell){
					effectKinds = ((BattleSpell)card).getEffectKinds();
				}else{
					effectKinds = ((ConsumeItem)card).getEffectKinds();
				}
				boolean fitTextEffect = false;
				for(int i = 0;i < effectKinds.size();i++){
					String text = ((EffectKind)(effectKinds.elementAt(i))).getEffect();
					if(text.indexOf(effectTextText) >= 0) fitTextEffect = true;
				}
				if(!fitTextEffect) hitFlag = false;
			}else{
				hitFlag = false;
			}
		}
		return hitFlag;
	}


    // 各コンボボックスの条件にすべて合うユニットを探し、表に表示して返す
    public Vector searchUnit(){
        // Applies equalsCard and then every unit box, in turn, to each unit in moncole. Each check
        // can only clear equals, so every check runs for every unit and a unit is kept only if
        // none of them cleared it.
        Vector resultUnit = new Vector();  //探索結果のunitの配列
        Vector units = moncole.getUnits(); //読み込んだすべてのユニット。実質マスタデータ
        for(int i = 0; i < units.size(); i++){
            Unit unit = (Unit)units.elementAt(i); //i番目のユニットを取り出す
            
            // equalsCard gives the starting verdict, and none of the later checks can undo a miss
            // there.
            boolean equals = equalsCard(unit);
            
            //属性による絞り込み
            if(attributeBox.getSelectedIndex() != 0){
                if (!unit.getAttribute().equals((String)attributeBox.getSelectedItem())){
                    equals = false;
                }
            }
            
            //種族による絞り込み
            int rs = raceBox.getSelectedIndex();
            // rs is the raceBox index. races.elementAt(rs - 1) turns it back into the race name,
            // because the box lists "全" followed by the races in the same order.
            if(rs != 0){
                String race = unit.getRace();
                String race2 = unit.getRace2();
                
                
                // For a unit with two races, either one may match. getRace must be non-null in
                // both branches.
                if (race2 != null){ //2種族の場合
                    if (!race.equals((String)races.elementAt(rs-1)) && !race2.equals((String)races.elementAt(rs-1))){
                        equals = false;
                    }
                }else{
                    if (!race.equals((String)races.elementAt(rs-1))){
                        equals = false;
                    }
                    
                }
            }
            
            //種族特科による絞り込み
            int rss = raceSpeBox.getSelectedIndex();
            if(rss != 0){
                // Wrapping the race in 【】 matches the item text format and stops a short race name
                // from matching inside a longer one.
                String race = "【" + unit.getRace() + "】"; //種族を【】で囲んで項目の表記に合わせる
                
                if (unit.getRace2() != null){ //2種族の場合
                    String race2 = "【" + unit.getRace2() + "】";
                    String selectedItem = (String)raceSpeBox.getItemAt(rss); //選択された項目
                    
                    if(selectedItem.indexOf(race) == -1 && selectedItem.indexOf(race2) == -1){           
                        equals = false;
                    }
                    
                }else{ //1種族のみ
                    String selectedItem = (String)raceSpeBox.getItemAt(rss); //選択された項目
                    if(selectedItem.indexOf(race) == -1){           
                        equals = false;
                    }
                }
                
            }
            
            // LVによる絞り込み
            if(!"全".equals((String)levelBox.getSelectedItem())){
                int ul = unit.getLevel();
                int ls = Integer.parseInt((String)levelBox.getSelectedItem());
                // With "同じ" the level must be equal, "以上" drops units below the chosen level and
                // "以下" drops those above it. Choosing 3 with "以上" keeps levels 3 to 10.
                if( ((String)comLevelBox.getSelectedItem()).equals("同じ")){
                    if(ul != ls){
                        equals = false;
                    }
                }else if(((String)comLevelBox.getSelectedItem()).equals("以上")){
                    if (ul < ls){
                        equals = false;
                    }
                    
                }else if(((String)comLevelBox.getSelectedItem()).equals("以下")){
                    if (ul > ls){
                        equals = false;
                    }
                    
                }
            }
            
            //直接召喚による絞り込み
            if( ((String)comDirectSummonBox.getSelectedItem()).equals("可")){
                // "可" drops units for which isDirectSummon is false and "不可" those for which it is
                // true. The default first item matches neither branch.
                if(unit.isDirectSummon() == false){
                    equals = false;
                }
            }else if(((String)comDirectSummonBox.getSelectedItem()).equals("不可")){
                if (unit.isDirectSummon() == true){
                    equals = false;
                }
            }
            
            
            // 勇者による絞り込み
            if(!"全".equals((String)heroBox.getSelectedItem())){
                int hu = unit.getHeroGrade();
                int hs = Integer.parseInt((String)heroBox.getSelectedItem());
                if( ((String)comHeroBox.getSelectedItem()).equals("同じ")){
                    if(hu != hs){
                        equals = false;
                    }
                }else if(((String)comHeroBox.getSelectedItem()).equals("以上")){
                    // hs > hu drops units below the chosen value, which is the same test as ul <
                    // ls for level.
                    if (hs > hu ){
                        equals = false;
                    }
                    
                }else if(((String)comHeroBox.getSelectedItem()).equals("以下")){
                    if (hu > hs){
                        equals = false;
                    }
                    
                }
            }
            
            
            // 攻による絞り込み
            int au = unit.getAttack();
            // The attack value is read before the box test because the "LV以上" check below needs it
            // even when the box shows "全".
            if(!"全".equals((String)attackBox.getSelectedItem())){
                
                int in = Integer.parseInt((String)attackBox.getSelectedItem());
                if( ((String)comAttackBox.getSelectedItem()).equals("同じ")){
                    if(au != in){
                        equals = false;
                    }
                }else if(((String)comAttackBox.getSelectedItem()).equals("以上")){
                    if (au < in){
                        equals = false;
                    }
                    
                }else if(((String)comAttackBox.getSelectedItem()).equals("以下")){
                    if (au > in){
                        equals = false;
                    }
                }
            }
            // For example, a level 4 unit with attack 3 is dropped, and one with attack 4 is kept.
            if( ((String)comAttackBox.getSelectedItem()).equals("LV以上")){
                int lu = unit.getLevel();
                if(au < lu){
                    equals = false;
                }
                
            }
            
            
            
            // 守による絞り込み
            int du = unit.getDefense();
            // Defense follows the same pattern as attack, including the separate "LV以上" check
            // below.
            if(!"全".equals((String)defenseBox.getSelectedItem())){
                
                int ds = Integer.parseInt((String)defenseBox.getSelectedItem());
                if( ((String)comDefenseBox.getSelectedItem()).equals("同じ")){
                    if(du != ds){
                        equals = false;
                    }
                }else if(((String)comDefenseBox.getSelectedItem()).equals("以上")){
                    if (du < ds){
                        equals = false;
                    }
                    
                }else if(((String)comDefenseBox.getSelectedItem()).equals("以下")){
                    if (du > ds){
                        equals = false;
                    }
                }
            }
            
            if( ((String)comDefenseBox.getSelectedItem()).equals("LV以上")){
                int lu = unit.getLevel();
                if(du < lu){
                    equals = false;
                }
                
            }
            
            
            // 進化による絞り込み
            if(!"全".equals((String)advanceTypeBox.getSelectedItem())){
                // The chosen label is the receiver of equals, so a null advance type fails to
                // match instead of throwing.
                if(!((String)advanceTypeBox.getSelectedItem()).equals(unit.getAdvanceType())){
                    equals = false;
                }
            }
            
            
            // su is null for a unit without standing abilities, and every standing-ability check
            // below handles that case first.
            StandingAbility su = unit.getStandingAbility(); //スタンディングアビリティ
            String is = ""; //イニシアチブ選択
            //イ
            is = (String)initiativeBox.getSelectedItem();
            
            // The initiative, charge and defender boxes share one pattern. The first item means no
            // filter, and with no standing ability only "無" passes. "無" drops units that have the
            // ability, and any other choice needs the ability and then passes a value test.
            if(!is.equals("イ")){
                if(su == null){ //スタンディングアビリティ無し
                    if(!is.equals("無")){
                        equals = false;
                    }
                }else{
                    if(is.equals("無")){
                        if(su.isInitiative()){
                            equals = false;
                        }
                    }else{
                        if(su.isInitiative()){
                            if((is.equals("＋1"))){
                                if(su.getInitiative() != 1){
                                    equals = false;
                                }
                            }else if((is.equals("＋2"))){
                                if(su.getInitiative() != 2){
                                    equals = false;
                                }
                            }else if((is.equals("＋3"))){
                                if(su.getInitiative() != 3){
                                    equals = false;
                                }
                            }else if((is.equals("－1"))){
                                if(su.getInitiative() != -1){
                                    equals = false;
                                }
                            }else if((is.equals("－2"))){
                                if(su.getInitiative() != -2){
                                    equals = false;
                                }
                            }else if((is.equals("－3"))){
                                if(su.getInitiative() != -3){
                                    equals = false;
                                }
                            }else if((is.equals("＋Ｘ"))){
                                // "＋Ｘ" needs a value of at least 1, so 0 fails, and "－Ｘ" needs at
                                // most -1.
                                if(su.getInitiative() <= 0){  //＋Ｘなので0はダメ
                                    equals = false;
                                }
                            }else if((is.equals("－Ｘ"))){
                                if(su.getInitiative() >= 0){ //－Ｘなので0もダメ
                                    equals = false;
                                }
                            }
                        }else{
                            equals = false;
                        }
                    }
                }
            }
            
            //ア
            is = (String)itemLimitBox.getSelectedItem();
            if(!is.equals("ア")){
                if(su == null){ //スタンディングアビリティ無し
                    if(!is.equals("無")){
                        equals = false;
                    }
                }else{
                    if(is.equals("無")){
                        if(su.isItemLimit()){
                            equals = false;
                        }
                    }else{
                        if(su.isItemLimit()){
                            String s = "";
                            int il = 0;
                            if(su.isItemLimit()){
                                s = su.getItemLimit();
                            }
                            // A numeric limit is used as its number. parseInt fails on anything
                            // else, and the character count is used instead, so "2" and "■■" both
                            // count as 2. For "Ｘ" the count must be above 0.
                            try{
                                il = Integer.parseInt(s);
                            }catch(NumberFormatException e){
                                il = s.length();
                            }
                            if(!su.isItemLimit()){
                                equals = false;
                            }else{
                                if((is.equals("1"))){
                                    if (il != 1){
                                        equals = false;
                                    }
                                }else if((is.equals("2"))){
                                    if(il != 2){
                                        equals = false;
                                    }
                                }else if((is.equals("3"))){
                                    if(il != 3){
                                        equals = false;
                                    }
                                }else if((is.equals("Ｘ"))){
                                    if(il <= 0){ //Ｘなので0もダメ
                                        equals = false;
                                    }
                                }
                            }
                        }else{
                            equals = false;
                        }
                    }
                }
            }
            
            //ア２
            is = (String)itemLimitBox2.getSelectedItem();
            // The second item-limit box needs a standing ability even for its symbol choices.
            if(!is.equals("ア2")){
                if(su == null){ //スタンディングアビリティ無し
                    equals = false;
                }else{
                    String s = "";
                    int il = 0;
                    boolean num = true;
                    if(su.isItemLimit()){
                        s = su.getItemLimit();
                    }
                    // An empty limit string also fails parseInt. A unit with a standing ability
                    // but no item limit therefore takes the non-numeric path with an empty s and
                    // fails every symbol test.
                    try{
                        il = Integer.parseInt(s);
                    }catch(NumberFormatException e){
                        il = s.length();
                        num = false;
                    }
                    
                    // When the limit is a plain number, "■" passes without a check, while "□" and
                    // "弾" drop the unit.
                    if(num){//ア２が数字のみ指定のとはありえないので…
                        if(is.equals("□")){
                            equals = false;
                        }else if(is.equals("弾")){
                            equals = false;
                        }
                    }else{
                        if((is.equals("■"))){
                            if (s.indexOf("■") == -1){   //どこかの文字列に■があればいい
                                equals = false;
                            }
                        }else if((is.equals("□"))){
                            if (s.indexOf("□") == -1){  //どこかの文字列に□があればいい
                                equals = false;
                            }
                        }else if((is.equals("弾"))){
                            if (s.indexOf("弾") == -1){  //どこかの文字列に弾があればいい
                                equals = false;
                            }
                        }
                    }
                }
            }
            
            
            //ス1
            String is1 = (String)spellLimitBox.getSelectedItem();
            String is2 = (String)spellLimitBox2.getSelectedItem();
            // When the first box is "ス", neither spell box filters. With the first box on "無", a
            // unit passes only if it has no spell limit.
            if(!is1.equals("ス")){
                
                if(su == null){ //スタンディングアビリティ無し
                    if(!is1.equals("無")){
                        equals = false;
                    }
                }else{
                    if(is1.equals("無")){
                        if(su.isSpellLimit()){
                            equals = false;
                        }
                    }else{
                        if(su.isSpellLimit()){
                            // The same element in both boxes asks for two of it. With both set to
                            // 火, a limit of "火風" fails and "火火風" passes because it contains "火火".
                            if(is1.equals(is2)){
                                if((is1.equals("火"))){
                                    if(su.getSpellLimit().indexOf("火火") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("風"))){
                                    if(su.getSpellLimit().indexOf("風風") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("水"))){
                                    if(su.getSpellLimit().indexOf("水水") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("土"))){
                                    if(su.getSpellLimit().indexOf("土土") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("聖"))){
                                    if(su.getSpellLimit().indexOf("聖聖") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("魔"))){
                                    if(su.getSpellLimit().indexOf("魔魔") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("＊"))){
                                    if(su.getSpellLimit().indexOf("＊＊") == -1){  //【＊】ではなく【＊＊】
                                        equals = false;
                                    }
                                }
                            }else{
                                // Different elements are checked independently, each needing at
                                // least one occurrence. "ス2" in the second box matches no branch
                                // and adds no condition.
                                if((is1.equals("火"))){
                                    if(su.getSpellLimit().indexOf("火") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("風"))){
                                    if(su.getSpellLimit().indexOf("風") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("水"))){
                                    if(su.getSpellLimit().indexOf("水") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("土"))){
                                    if(su.getSpellLimit().indexOf("土") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("聖"))){
                                    if(su.getSpellLimit().indexOf("聖") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("魔"))){
                                    if(su.getSpellLimit().indexOf("魔") == -1){
                                        equals = false;
                                    }
                                }else if((is1.equals("＊"))){
                                    if(su.getSpellLimit().indexOf("＊") == -1){
                                        equals = false;
                                    }
                                }
                                
                                if((is2.equals("火"))){
                                    if(su.getSpellLimit().indexOf("火") == -1){
                                        equals = false;
                                    }
                                }else if((is2.equals("風"))){
                                    if(su.getSpellLimit().indexOf("風") == -1){
                                        equals = false;
                                    }
                                }else if((is2.equals("水"))){
                                    if(su.getSpellLimit().indexOf("水") == -1){
                                        equals = false;
                                    }
                                }else if((is2.equals("土"))){
                                    if(su.getSpellLimit().indexOf("土") == -1){
                                        equals = false;
                                    }
                                }else if((is2.equals("聖"))){
                                    if(su.getSpellLimit().indexOf("聖") == -1){
                                        equals = false;
                                    }
                                }else if((is2.equals("魔"))){
                                    if(su.getSpellLimit().indexOf("魔") == -1){
                                        equals = false;
                                    }
                                }else if((is2.equals("＊"))){
                                    if(su.getSpellLimit().indexOf("＊") == -1){
                                        equals = false;
                                    }
                                }      
                            }
                        }else{
                            equals = false;
                        }
                    }
                }
            }
            
            //ス枠
            is = (String)spellLimitBox3.getSelectedItem();
            // The spell-count box needs a spell limit. "1つ以上" is met by having one at all, and
            // each higher choice compares the string length, so "4つ以上" drops limits of length 3 or
            // less.
            if(!is.equals("ス枠")){
                
                if(su == null){ //スタンディングアビリティ無し
                    equals = false;
                }else{
                    if(su.isSpellLimit()){
                        if(is.equals("1つ以上")){
                            // スペル制限があれば通過
                        }else if(is.equals("2つ以上")){
                            if(su.getSpellLimit().length() <= 1){
                                equals = false;
                            }
                        }else if(is.equals("3つ以上")){
                            if(su.getSpellLimit().length() <= 2){
                                equals = false;
                            }
                        }else if(is.equals("4つ以上")){
                            if(su.getSpellLimit().length() <= 3){
                                equals = false;
                            }
                        }else if(is.equals("5つ以上")){
                            if(su.getSpellLimit().length() <= 4){
                                equals = false;
                            }
                        }else if(is.equals("6つ以上")){
                            if(su.getSpellLimit().length() <= 5){
                                equals = false;
                            }
                        }
                    }else{
                        equals = false;
                    }
                }
            }
            
            
            
            //チャ
            is = (String)chargeBox.getSelectedItem();
            // The charge values "＋1" to "＋6" must match exactly.
            if(!is.equals("チャ")){
                if(su == null){ //スタンディングアビリティ無し
                    if(!is.equals("無")){
                        equals = false;
                    }
                }else{
                    if(is.equals("無")){
                        if(su.isCharge()){
                            equals = false;
                        }
                    }else{
                        if(su.isCharge()){
                            if((is.equals("＋1"))){
                                if(su.getCharge() != 1){
                                    equals = false;
                                }
                            }else if((is.equals("＋2"))){
                                if(su.getCharge() != 2){
                                    equals = false;
                                }
                            }else if((is.equals("＋3"))){
                                if(su.getCharge() != 3){
                                    equals = false;
                                }
                            }else if((is.equals("＋4"))){
                                if(su.getCharge() != 4){
                                    equals = false;
                                }
                            }else if((is.equals("＋5"))){
                                if(su.getCharge() != 5){
                                    equals = false;
                                }
                            }else if((is.equals("＋6"))){
                                if(su.getCharge() != 6){
                                    equals = false;
                                }
                            }else if((is.equals("＋Ｘ"))){
                                if(su.getCharge() <= 0){  //Ｘなので0もダメ
                                    equals = false;
                                }
                            }
                        }else{
                            equals = false;
                        }
                        
                    }
                }
            }
            
            //ディ
            is = (String)defenderBox.getSelectedItem();
            // Defender uses the same checks as charge, reading isDefender and getDefender.
            if(!is.equals("ディ")){
                if(su == null){ //スタンディングアビリティ無し
                    if(!is.equals("無")){
                        equals = false;
                    }
                }else{
                    if(is.equals("無")){
                        if(su.isDefender()){
                            equals = false;
                        }
                    }else{
                        if(su.isDefender()){
                            if((is.equals("＋1"))){
                                if(su.getDefender() != 1){
                                    equals = false;
                                }
                            }else if((is.equals("＋2"))){
                                if(su.getDefender() != 2){
                                    equals = false;
                                }
                            }else if((is.equals("＋3"))){
                                if(su.getDefender() != 3){
                                    equals = false;
                                }
                            }else if((is.equals("＋4"))){
                                if(su.getDefender() != 4){
                                    equals = false;
                                }
                            }else if((is.equals("＋5"))){
                                if(su.getDefender() != 5){
                                    equals = false;
                                }
                            }else if((is.equals("＋6"))){
                                if(su.getDefender() != 6){
                                    equals = false;
                                }
                            }else if((is.equals("＋Ｘ"))){
                                if(su.getDefender() <= 0){  //Ｘなので0もダメ
                                    equals = false;
                                }
                            }
                        }else{
                            equals = false;
                        }
                        
                    }
                }
            }
            
            //耐性
            is = (String)resistanceBox.getSelectedItem();
            // su must exist. "Ｘ" keeps any unit with a resistance, and any other label must occur
            // in getResistance, so "火炎" matches a resistance text that lists it among others.
            if(!is.equals("耐性")){
                if(su == null){ //スタンディングアビリティ無し
                    if(!is.equals("無")){
                        equals = false;
                    }
                }else{
                    if(is.equals("無")){
                        if(su.isResistance()){
                            equals = false;
                        }
                    }else{
                        if(su.isResistance()){
                            if(is.equals("Ｘ")){
                                if(!su.isResistance()){
                                    equals = false;
                                }
                            }else{
                                if(su.getResistance().indexOf(is) == -1){
                                    equals = false;
                                }
                            }
                        }else{
                            equals = false;
                        }
                    }
                }
            }
            
            
            
            // 特殊アビリティの型モードとタイミングによる絞り込み
            Vector specialAbility = unit.getSpecialAbilitys();
            // Mode and timing are tested per ability, so both choices must hold on the same
            // ability. res becomes true as soon as one ability fits. A unit with no abilities
            // passes only with both sentinels or with mode "無".
            String mode = (String)modeBox.getSelectedItem();
            String timing = (String)timingBox.getSelectedItem();
            
            boolean res = false;
            if(specialAbility.size() == 0){  //【アビリティ無】の分
                if(mode.equals("型")){
                    if(timing.equals("タイミング")){
                        res = true;
                    }
                }
                if(mode.equals("無")){
                    res = true;
                }
            }
            for(int j = 0; j < specialAbility.size(); j++){
                SpecialAbility sa = (SpecialAbility)specialAbility.elementAt(j);
                if(mode.equals("型")){//型モードが指定されてないとき
                    if(timing.equals("タイミング")){//モード型でタイミングも選択されていなければ、無条件通過
                        res = true;
                    }
                    else if(timing.equals("無")){ //型モードでタイミング無指定のとき
                        if(sa.getTiming() == null){
                            res = true;
                        }
                    }else{ 
                        if(timing.equals(sa.getTiming())){  //タイミングも条件一致
                            res = true;
                        }
                    }
                }else if(mode.equals("無")){ //効果モード無指定のとき
                    
                      // With mode "無", every ability resets res to false, so a unit with any
                      // ability is dropped.
                      res = false;  //効果があるユニットは対象外
                    
                }else{ //その他のモード指定のとき
                    
                    //タイミングによって条件変わるわ
                    if(timing.equals("タイミング")){
                        if(mode.equals(sa.getMode())){
                            res = true;
                        }
                        
                    }else if(timing.equals("無")){
                        if(mode.equals(sa.getMode()) && sa.getTiming() == null){
                            res = true;
                        }
                    }else{ //モードもタイミングも指定
                        
                        // With both chosen, mode and timing are joined into one string and
                        // compared with the ability's getMode() plus getTiming() joined the same
                        // way.
                        String selectedModeTiming = mode + timing; //プルダウンで指定したモードとタイミング
                        String value = sa.getMode()+  sa.getTiming();//SpecialAbilityのモードとタイミング
                        
                        if (selectedModeTiming.equals(value)){
                            res = true;
                        }
                    }
                }
            }
            if(res == false){
                equals = false;
            }
            
            
            
            
            
            if(equals){
                resultUnit.add(unit);
            }
            
        }
        // The unit results replace searchedCards and the result table, just as in searchAll.
        paintTable(resultUnit);

        return resultUnit;
    }


	/* 消費アイテムを検索する */
	public Vector searchConsumeItem() {
		// Keeps consume items that pass equalsCard and whose effect kinds satisfy the timing box.
		// "タイミング" accepts any timing, "無" needs a null timing, and anything else needs an exact
		// match on at least one effect kind.
		Vector results = new Vector();
		Vector consumeItems = moncole.getConsumeItems();
		for (int i = 0; i < consumeItems.size(); i++) {
			ConsumeItem consumeItem = (ConsumeItem) consumeItems.elementAt(i);
			boolean equals = equalsCard(consumeItem);
			boolean equalsTiming = false;
			// The timing flag starts false and is set only inside the loop, so an item with no
			// effect kinds is dropped whatever the box shows.
			Vector effectKinds = consumeItem.getEffectKinds();
			for (int j = 0; j < effectKinds.size(); j++) {
				EffectKind effectKind = (EffectKind) effectKinds.elementAt(j);
				String timing = effectKind.getTiming();
				String selectedTiming = (String)consumeItemTimingBox.getSelectedItem();
				if (selectedTiming.equals("タイミング")) {
					equalsTiming = true;
				}
				else if (selectedTiming.equals("無")) {
					if (timing == null) {
						equalsTiming = true;
					}	
				}
				else if (selectedTiming.equals(timing)) {
					equalsTiming = true;
				}
			}
			if (!equalsTiming) {
				equals = false;
			}
			if (equals) {
				results.add(consumeItem);
			}
		}
		paintTable(results);
		return results;
	}

	/* 装備品を検索する */
	public Vector searchEquipmentItem() {
		// Keeps equipment that passes equalsCard and every equipment box. The attack and defense
		// bonuses are Integer values and can be null.
		Vector results = new Vector();
		Vector equipmentItems = moncole.getEquipmentItems();
		for (int i = 0; i < equipmentItems.size(); i++) {
			final EquipmentItem equipmentItem = (EquipmentItem) equipmentItems.elementAt(i);
			boolean equals = equalsCard(equipmentItem);
			// 攻撃力
			Integer attack = equipmentItem.getAdditionalAttack();
			if (!"全".equals((String)equipmentAttackBox.getSelectedItem())) {
				// Any numeric choice drops an item that has no attack bonus. Defense below works
				// the same way.
				if (attack == null) {
					equals = false;
				}
				else {
					Integer selectedAttack = Integer.parseInt((String)equipmentAttackBox.getSelectedItem());
					if (((String)equipmentComAttackBox.getSelectedItem()).equals("同じ")) {
						if (attack != selectedAttack) {
							equals = false;
						}
					}
					else if (((String)equipmentComAttackBox.getSelectedItem()).equals("以上")){
						// The ordered comparisons unwrap both values with intValue before
						// comparing.
						if(attack.intValue() < selectedAttack.intValue()) {
							equals = false;
						}
					}
					else if (((String)equipmentComAttackBox.getSelectedItem()).equals("以下")) {
						if(attack.intValue() > selectedAttack.intValue()) {
							equals = false;
						}
					}
				}
			}
			// 防御力
			Integer defense = equipmentItem.getAdditionalDefense();
			if (!"全".equals((String)equipmentDefenseBox.getSelectedItem())) {
				if (defense == null) {
					equals = false;
				}
				else {
					Integer selectedDefense = Integer.parseInt((String)equipmentDefenseBox.getSelectedItem());
					if (((String)equipmentComDefenseBox.getSelectedItem()).equals("同じ")) {
						if (defense != selectedDefense) {
							equals = false;
						}
					}
					else if (((String)equipmentComDefenseBox.getSelectedItem()).equals("以上")){
						if(defense.intValue() < selectedDefense.intValue()) {
							equals = false;
						}
					}
					else if (((String)equipmentComDefenseBox.getSelectedItem()).equals("以下")) {
						if(defense.intValue() > selectedDefense.intValue()) {
							equals = false;
						}
					}
				}
			}
			// 先攻
			StandingAbility standingAbility = equipmentItem.getAdditionalStandingAbility();
			{
				// The additional standing ability may be null. Each else-if chain below tests null
				// first, then "無", then whether the ability exists and only then the value, so at
				// most one branch runs per box.
				String initiative = "";
				String selectedInitiative = (String)equipmentInitiativeBox.getSelectedItem();
				// "±Ｘ" falls through every branch and passes any item that has initiative, as on
				// the unit tab.
				if (!selectedInitiative.equals("イ")) {
					if (standingAbility == null) {
						if (!selectedInitiative.equals("無")){
							equals = false;
						}
					}
					else if (selectedInitiative.equals("無")) {
						if (standingAbility.isInitiative()) {
							equals = false;
						}
					}
					else if (!standingAbility.isInitiative()) {
						equals = false;
					}
					else if (selectedInitiative.equals("＋1") && standingAbility.getInitiative() != 1) {
						equals = false;
					}
					else if (selectedInitiative.equals("＋2") && standingAbility.getInitiative() != 2) {
						equals = false;
					}
					else if (selectedInitiative.equals("＋3") && standingAbility.getInitiative() != 3) {
						equals = false;
					}
					else if (selectedInitiative.equals("－1") && standingAbility.getInitiative() != -1) {
						equals = false;
					}
					else if (selectedInitiative.equals("－2") && standingAbility.getInitiative() != -2) {
						equals = false;
					}
					else if (selectedInitiative.equals("－3") && standingAbility.getInitiative() != -3) {
						equals = false;
					}
					else if (selectedInitiative.equals("＋Ｘ") && standingAbility.getInitiative() <= 0) {
						equals = false;
					}
					else if (selectedInitiative.equals("－Ｘ") && standingAbility.getInitiative() >= 0) {
						equals = false;
					}
				}
			}
			// アイテム制限
			{
				String selectedItemLimit = (String)equipmentItemLimitBox.getSelectedItem();
				if (!selectedItemLimit.equals("ア")) {
					if (standingAbility == null) {
						if (!selectedItemLimit.equals("無")){
							equals = false;
						}
					}
					else if (selectedItemLimit.equals("無")) {
						if (standingAbility.isItemLimit()) {
							equals = false;
						}
					}
					else {
						String itemLimit = "";
						int selectedItemLimitNumber = 0;
						if (standingAbility.isItemLimit()) {
							itemLimit = standingAbility.getItemLimit();
						}
						int itemLimitNumber;
						// Same count rule as for units: a number is used as it is, other text by
						// its length, and an empty string gives 0.
						try {
							itemLimitNumber = Integer.parseInt(itemLimit);
						} catch (NumberFormatException e) {
							itemLimitNumber = itemLimit.length();
						}
						if (!standingAbility.isItemLimit()) {
							equals = false;
						}
						else if (selectedItemLimit.equals("1") && itemLimitNumber != 1) {
							equals = false;
						}
						else if (selectedItemLimit.equals("2") && itemLimitNumber != 2) {
							equals = false;
						}
						else if (selectedItemLimit.equals("3") && itemLimitNumber != 3) {
							equals = false;
						}
						else if (selectedItemLimit.equals("Ｘ") && itemLimitNumber <= 0) {
							equals = false;
						}
					}
				}
			}
			// 呪文制限
			{
				String selectedSpellLimit = (String)equipmentSpellLimitBox.getSelectedItem();
				String selectedSpellLimit2 = (String)equipmentSpellLimitBox2.getSelectedItem();
				if (!selectedSpellLimit.equals("ス")) {
					if (standingAbility == null) {
						if (!selectedSpellLimit.equals("無")){
							equals = false;
						}
					}
					else if (selectedSpellLimit.equals("無")) {
						if (standingAbility.isSpellLimit()) {
							equals = false;
						}
					}
					else if (!standingAbility.isSpellLimit()){
						equals = false;
					}
					else if (selectedSpellLimit.equals(selectedSpellLimit2)) {
						if (selectedSpellLimit.equals("火") && standingAbility.getSpellLimit().indexOf("火火") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("風") && standingAbility.getSpellLimit().indexOf("風風") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("水") && standingAbility.getSpellLimit().indexOf("水水") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("土") && standingAbility.getSpellLimit().indexOf("土土") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("聖") && standingAbility.getSpellLimit().indexOf("聖聖") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("魔") && standingAbility.getSpellLimit().indexOf("魔魔") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("＊") && standingAbility.getSpellLimit().indexOf("＊＊") == -1) {
							equals = false;
						}
					}
					else {
						if (selectedSpellLimit.equals("火") && standingAbility.getSpellLimit().indexOf("火") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("風") && standingAbility.getSpellLimit().indexOf("風") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("水") && standingAbility.getSpellLimit().indexOf("水") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("土") && standingAbility.getSpellLimit().indexOf("土") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("聖") && standingAbility.getSpellLimit().indexOf("聖") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("魔") && standingAbility.getSpellLimit().indexOf("魔") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit.equals("＊") && standingAbility.getSpellLimit().indexOf("＊") == -1) {
							equals = false;
						}
						
						if (selectedSpellLimit2.equals("火") && standingAbility.getSpellLimit().indexOf("火") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("風") && standingAbility.getSpellLimit().indexOf("風") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("水") && standingAbility.getSpellLimit().indexOf("水") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("土") && standingAbility.getSpellLimit().indexOf("土") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("聖") && standingAbility.getSpellLimit().indexOf("聖") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("魔") && standingAbility.getSpellLimit().indexOf("魔") == -1) {
							equals = false;
						}
						else if (selectedSpellLimit2.equals("＊") && standingAbility.getSpellLimit().indexOf("＊") == -1) {
							equals = false;
						}					
					}
				}
			}
			// チャージ
			{
				String selectedCharge = (String)equipmentChargeBox.getSelectedItem();
				if (!selectedCharge.equals("チャ")) {
					if (standingAbility == null) {
						if (!selectedCharge.equals("無")){
							equals = false;
						}
					}
					else if (selectedCharge.equals("無")) {
						if (standingAbility.isCharge()) {
							equals = false;
						}
					}
					else if (!standingAbility.isCharge()) {
						equals = false;
					}
					else if (selectedCharge.equals("＋Ｘ") && standingAbility.getCharge() <= 0) {
						equals = false;
					}
				}
			}
			// ディフェンダー
			{
				String selectedDefender = (String)equipmentDefenderBox.getSelectedItem();
				if (!selectedDefender.equals("ディ")) {
					if (standingAbility == null) {
						if (!selectedDefender.equals("無")){
							equals = false;
						}
					}
					else if (selectedDefender.equals("無")) {
						if (standingAbility.isDefender()) {
							equals = false;
						}
					}
					else if (!standingAbility.isDefender()) {
						equals = false;
					}
					else if (selectedDefender.equals("＋Ｘ") && standingAbility.getDefender() <= 0) {
						equals = false;
					}
				}
			}
			
			Vector specialAbilitys = equipmentItem.getSpecialAbilitys();
			String mode = (String)equipmentItemModeBox.getSelectedItem();
			String timing = (String)equipmentItemTimingBox.getSelectedItem();
			boolean flag = false;
			
			// 特殊能力がない時は、型・タイミングとも指定なし、もしくは型無で一致
			if (specialAbilitys.size() == 0 && mode.equals("型") && timing.equals("タイミング")) {
				// An item with no special abilities passes only with both sentinels or with mode
				// "無", and the loop below never runs for it.
				flag = true;
			}
			if (specialAbilitys.size() == 0 && mode.equals("無")) {
				flag = true;
			}
			
			// Same rule as searchUnit: one ability matching both choices sets the flag, and mode
			// "無" clears it again on every ability.
			for (int j = 0; j < specialAbilitys.size(); j++) {
				SpecialAbility specialAbility = (SpecialAbility) specialAbilitys
						.elementAt(j);
				// 型の指定がない時
				if (mode.equals("型")) {
					// タイミングの指定がない時
					if (timing.equals("タイミング")) {
						flag = true;
					}
					else if (timing.equals("無")) {
						if (specialAbility.getTiming() == null) {
							flag = true;
						}
					}
					else if (timing.equals(specialAbility.getTiming())) {
						flag = true;
					}
				}
				else if (mode.equals("無")) {
					flag = false;
				}
				else if (timing.equals("タイミング")) {
					if (mode.equals(specialAbility.getMode())) {
						flag = true;
					}
				}
				else if (timing.equals("無")) {
					if (mode.equals(specialAbility.getMode()) && specialAbility.getTiming() == null) {
						flag = true;
					}
				}
				else if ((mode + timing).equals(specialAbility.getMode() + specialAbility.getTiming())) {
					flag = true;
				}
			}
			if (!flag) {
				equals = false;
			}
			if (equals) {
				results.add(equipmentItem);
			}
		}
		paintTable(results);
		return results;
	}

	/* 戦闘呪文を検索する */
	public Vector searchBattleSpell() {
		Vector results = new Vector();
		Vector battleSpells = moncole.getBattleSpells();
		for (int i = 0; i < battleSpells.size(); i++) {
			BattleSpell battleSpell = (BattleSpell) battleSpells.elementAt(i);
			boolean equals = equalsCard(battleSpell);
			// The attribute must equal the chosen label exactly, and the label is the receiver, so
			// a null attribute simply fails to match.
			String attribute = (String)battleSpellAttributeBox.getSelectedItem();
			if (!attribute.equals("全")) {
				if (!attribute.equals(battleSpell.getAttribute())) {
					equals = false;
				}
			}
			// The condition must equal the chosen text exactly.
			String condition = (String)battleSpellConditionBox.getSelectedItem();
			if (!condition.equals("全")) {
				if (!condition.equals(battleSpell.getCondition())) {
					equals = false;
				}
			}
			// The timing rule is the same as for consume items, so a spell with no effect kinds is
			// dropped.
			boolean equalsTiming = false;
			Vector effectKinds = battleSpell.getEffectKinds();
			for (int j = 0; j < effectKinds.size(); j++) {
				EffectKind effectKind = (EffectKind) effectKinds.elementAt(j);
				String timing = effectKind.getTiming();
				String selectedTiming = (String)battleSpellTimingBox.getSelectedItem(); 
				if (selectedTiming.equals("タイミング")) {
					equalsTiming = true;
				}
				else if (selectedTiming.equals("無")) {
					if (timing == null) {
						equalsTiming = true;
					}	
				}
				else if (selectedTiming.equals(timing)) {
					equalsTiming = true;
				}
			}
			if (!equalsTiming) {
				equals = false;
			}
			if (equals) {
				results.add(battleSpell);
			}
		}
		paintTable(results);
		return results;
	}
	
	/* 儀式呪文を検索する */
	public Vector searchCeremonySpell() {
		Vector results = new Vector();
		Vector ceremonySpells = moncole.getCeremonySpells();
		for (int i = 0; i < ceremonySpells.size(); i++) {
			CeremonySpell ceremonySpell = (CeremonySpell) ceremonySpells.elementAt(i);
			boolean equals = equalsCard(ceremonySpell);
			// Only equalsCard and the condition box apply to ceremony spells.
			String condition = (String)ceremonySpellConditionBox.getSelectedItem();
			if (!condition.equals("全")) {
				if (!condition.equals(ceremonySpell.getCondition())) {
					equals = false;
				}
			}
			if (equals) {
				results.add(ceremonySpell);
			}
		}
		paintTable(results);
		return results;
	}
	
	/* 地形を検索する */
	public Vector searchLandform() {
		Vector results = new Vector();
		Vector landforms = moncole.getLandforms();
		for (int i = 0; i < landforms.size(); i++) {
			Landform landform = (Landform) landforms.elementAt(i);
			boolean equals = equalsCard(landform);
			// 制限
			if (!"全".equals((String)landformLimitBox.getSelectedItem())) {
				// getLimit is an int. "以上" with 5 keeps limits 5 to 12 and also 99.
				int limit = landform.getLimit();
				int selectedLimit = Integer.parseInt((String)landformLimitBox.getSelectedItem());
				if (((String)landformComLimitBox.getSelectedItem()).equals("同じ")) {
					if (limit != selectedLimit) {
						equals = false;
					}
				}
				else if (((String)landformComLimitBox.getSelectedItem()).equals("以上")){
					if(limit < selectedLimit) {
						equals = false;
					}
				}
				else if (((String)landformComLimitBox.getSelectedItem()).equals("以下")) {
					if(limit > selectedLimit) {
						equals = false;
					}
				}
			}
			if (!"全".equals((String)landformKindBox.getSelectedItem())) {
				String landformKind = landform.getLandformKind();
				// A null kind is read as "無" so that the "無" choice can match it.
				if (landformKind == null) {
					landformKind = "無";
				}
				if (!landformKind.equals((String)landformKindBox.getSelectedItem())) {
					equals = false;
				}
			}			
			if (equals) {
				results.add(landform);
			}
		}
		paintTable(results);
		return results;
	}

	/* 召喚師を検索する */
	public Vector searchSummoner() {
		Vector results = new Vector();
		Vector summoners = moncole.getSummoners();
		for (int i = 0; i < summoners.size(); i++) {
			Summoner summoner = (Summoner) summoners.elementAt(i);
			// Summoners are filtered only by equalsCard.
			boolean equals = equalsCard(summoner);
			if (equals) {
				results.add(summoner);
			}
		}
		paintTable(results);
		return results;
	}


    public TreeSet getTypes() {
        // The TreeSet sorts the names and drops duplicates. The null checks are needed because a
        // TreeSet with natural ordering throws NullPointerException on null. Ceremony spells and
        // summoners contribute only their first type.
        TreeSet types = new TreeSet();
        // unit
        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            if (unit.getType() != null) {
                types.add(unit.getType());
            }
            if (unit.getType2() != null) {
                types.add(unit.getType2());
            }
        }
        // item
        Vector items = moncole.getItems();
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            if (item.getType() != null) {
                types.add(item.getType());
            }
            if (item.getType2() != null) {
                types.add(item.getType2());
            }
        }
        // battlespell
        Vector battleSpells = moncole.getBattleSpells();
        for (int i = 0; i < battleSpells.size(); i++) {
            BattleSpell battleSpell = (BattleSpell) battleSpells.elementAt(i);
            if (battleSpell.getType() != null) {
                types.add(battleSpell.getType());
            }
            if (battleSpell.getType2() != null) {
                types.add(battleSpell.getType2());
            }
        }
        // ceremonyspell
        Vector ceremonySpells = moncole.getCeremonySpells();
        for (int i = 0; i < ceremonySpells.size(); i++) {
            CeremonySpell ceremonySpell = (CeremonySpell) ceremonySpells.elementAt(i);
            if (ceremonySpell.getType() != null) {
                types.add(ceremonySpell.getType());
            }
        }
        // landform
        Vector landforms = moncole.getLandforms();
        for (int i = 0; i < landforms.size(); i++) {
            Landform landform = (Landform) landforms.elementAt(i);
            if (landform.getType() != null) {
                types.add(landform.getType());
            }
            if (landform.getType2() != null) {
                types.add(landform.getType2());
            }
        }
        // summoner
        Vector summoners = moncole.getSummoners();
        for (int i = 0; i < summoners.size(); i++) {
            Summoner summoner = (Summoner) summoners.elementAt(i);
            if (summoner.getType() != null) {
                types.add(summoner.getType());
            }
        }
        return types;
    }

    public TreeSet getIllustrators() {
        // There are no null checks here, so every card must have an illustrator, or the TreeSet
        // throws and the constructor fails.
        TreeSet illustrators = new TreeSet();
        // unit
        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            illustrators.add(unit.getIllustrator());
        }
        // item
        Vector items = moncole.getItems();
        for (int i = 0; i < items.size(); i++) {
            Item item = (Item) items.elementAt(i);
            illustrators.add(item.getIllustrator());
        }
        // battlespell
        Vector battleSpells = moncole.getBattleSpells();
        for (int i = 0; i < battleSpells.size(); i++) {
            BattleSpell battleSpell = (BattleSpell) battleSpells.elementAt(i);
            illustrators.add(battleSpell.getIllustrator());
        }
        // ceremonyspell
        Vector ceremonySpells = moncole.getCeremonySpells();
        for (int i = 0; i < ceremonySpells.size(); i++) {
            CeremonySpell ceremonySpell = (CeremonySpell) ceremonySpells.elementAt(i);
            illustrators.add(ceremonySpell.getIllustrator());
        }
        // landform
        Vector landforms = moncole.getLandforms();
        for (int i = 0; i < landforms.size(); i++) {
            Landform landform = (Landform) landforms.elementAt(i);
            illustrators.add(landform.getIllustrator());
        }
        // summoner
        Vector summoners = moncole.getSummoners();
        for (int i = 0; i < summoners.size(); i++) {
            Summoner summoner = (Summoner) summoners.elementAt(i);
            illustrators.add(summoner.getIllustrator());
        }
        return illustrators;
    }

    public TreeSet getChains() {
        // Only unit abilities are scanned. An ability counts when its timing contains "チェイン", and
        // what is collected is the ability's name.
        TreeSet chains = new TreeSet();
        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            Vector sas = unit.getSpecialAbilitys();
            for (int j = 0; j < sas.size(); j++) {
                SpecialAbility sa = (SpecialAbility) sas.elementAt(j);
                if (sa.getTiming() != null) {
                    if (sa.getTiming().indexOf("チェイン") >= 0) {
                        chains.add(sa.getName());
                    }
                }
            }
        }
        return chains;
    }

    public TreeSet getBackbones() {
        TreeSet backbones = new TreeSet();
        // Walks every card from getCards and skips cards whose backbone is null.
        Vector cards = moncole.getCards();
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            String backbone = card.getBackbone();
            if (backbone != null) {
                backbones.add(backbone);
            }
        }
        return backbones;
    }

    public TreeSet getRaces() {
        // getRace is added without a check, so it must not be null. The second race is added only
        // when it is present.
        TreeSet races = new TreeSet();
        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            races.add(unit.getRace());
            if (unit.getRace2() != null) {
                races.add(unit.getRace2());
            }
        }
        return races;
    }

    public TreeSet getTimings() {
        // Units only; this feeds the unit tab's timing box.
        TreeSet timings = new TreeSet();

        Vector units = moncole.getUnits();
        for (int i = 0; i < units.size(); i++) {
            Unit unit = (Unit) units.elementAt(i);
            Vector sas = unit.getSpecialAbilitys();
            for (int j = 0; j < sas.size(); j++) {
                SpecialAbility sa = (SpecialAbility) sas.elementAt(j);
                if (sa.getTiming() != null) {
                    timings.add(sa.getTiming());
                }
            }
        }
        return timings;
    }

    // ------- TODO リファクタリング
    // 共通化できる部分を一つのメソッドにまとめる
    public TreeSet getTimings(Vector cards) {
        // Dispatches on the card's class. Ceremony spells, landforms and summoners add nothing, so
        // only units, consume items, equipment and battle spells contribute timings.
        TreeSet timings = new TreeSet();

        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            if (card instanceof Unit) {
                Vector sas = ((Unit) card).getSpecialAbilitys();
                for (int j = 0; j < sas.size(); j++) {
                    SpecialAbility sa = (SpecialAbility) sas.elementAt(j);
                    if (sa.getTiming() != null) {
                        timings.add(sa.getTiming());
                    }
                }
            } else if (card instanceof ConsumeItem) {
                Vector efks = ((ConsumeItem) card).getEffectKinds();
                for (int j = 0; j < efks.size(); j++) {
                    EffectKind efk = (EffectKind) efks.elementAt(j);
                    if (efk.getTiming() != null) {
                        timings.add(efk.getTiming());
                    }
                }
            } else if (card instanceof EquipmentItem) {
                Vector sas = ((EquipmentItem) card).getSpecialAbilitys();
                for (int j = 0; j < sas.size(); j++) {
                    SpecialAbility sa = (SpecialAbility) sas.elementAt(j);
                    if (sa.getTiming() != null) {
                        timings.add(sa.getTiming());
                    }
                }
            } else if (card instanceof BattleSpell) {
                Vector efks = ((BattleSpell) card).getEffectKinds();
                for (int j = 0; j < efks.size(); j++) {
                    EffectKind efk = (EffectKind) efks.elementAt(j);
                    if (efk.getTiming() != null) {
                        timings.add(efk.getTiming());
                    }
                }
            }
        }
        return timings;
    }

    public TreeSet getConditions(Vector cards) {

        // Works for any card kind through Card.getCondition and skips null conditions.
        TreeSet conditions = new TreeSet();
        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            String condition = card.getCondition();
            if (condition != null) {
                conditions.add(condition);
            }
        }

        return conditions;
    }

    // 検索結果を表示する
    public void paintTable(Vector ret) {
        // Stored before the table is built, so the listeners and buttons index the same vector
        // whose rows are shown. The caller's Vector itself is kept as the field.
        searchedCards = ret;
        listPanel.setLayout(new BorderLayout());

        // コンポーネントのテーブルモデル
        String hdrs[] = new String[2];
        hdrs[0] = "No";
        // The header carries the hit count, so 12 hits give "検索結果(12件)".
        hdrs[1] = "検索結果(" + ret.size() + "件)";
        String rows[][] = new String[ret.size()][2];
        for (int i = 0; i < ret.size(); i++) {
            Card card = (Card) ret.elementAt(i);
            rows[i][0] = card.getCardNo();
            rows[i][1] = card.toStringName();
        }
        // 既にJScrollPaneを作成済みなら一旦リリース
        if (listScroll != null) {
            // The old scroll pane is removed before the new one is added, so the panel holds one
            // table at a time.
            listPanel.remove(listScroll);
        }
        listTable = new JTable(rows, hdrs);
        // A null default editor for Object leaves the cells with no editor, so clicks never start
        // editing and reach the listener below.
        listTable.setDefaultEditor(Object.class, null);
        // The renderer gets the same vector the rows were built from, so row i and card i line up.
        listTable.setDefaultRenderer(Object.class, new CardTableRenderer(ret));
        TableColumn column
                = ((DefaultTableColumnModel) listTable.getColumnModel()).getColumn(0);
        // Column 0 stays at exactly 65 pixels, and the name column takes the rest of the width.
        column.setMinWidth(65);
        column.setMaxWidth(65);

        // イベントリスナー追加
        listTable.addMouseListener(new MouseListener() {

            public void mouseDoubleClick(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent event) {
                // 右クリック
                if (event.getButton() == MouseEvent.BUTTON3) {
                    // BUTTON3 is the secondary mouse button. It opens details for the selected
                    // row, looked up in searchedCards.
                    if (listTable != null) {
                        // 複数選択は想定しない
                        int rows = listTable.getSelectedRow();
                        if (rows != -1) {
                            new ShowCardTextFrame((Card) searchedCards.elementAt(rows));
                        }
                    }
                } // ダブルクリック
                else if (event.getClickCount() >= 2) {
                    // A double click adds every selected row to the deck, not just the row under
                    // the pointer.
                    if (listTable != null) {
                        // 複数選択clickCountが2以上だとイベントは複数回とれてしまうため，何とかする
                        int[] rows = listTable.getSelectedRows();
                        for (int i = 0; i < rows.length; i++) {
                            deck.addCard((Card) searchedCards.elementAt(rows[i]));
                        }
                        paintDeckTable();
                    }
                }
            }
        });
        listScroll = new JScrollPane(listTable);
        // Uses the panel's current size, which is 0 by 0 until the panel has been laid out once.
        listTable.setPreferredScrollableViewportSize(listPanel.getSize());

        listTable.setVisible(true);
        listPanel.add(listScroll, BorderLayout.CENTER);
        // doLayout lays the panel out right away, so the new scroll pane gets its bounds.
        listPanel.doLayout();

    }

    /**
     * デッキテーブルを表示する
     *
     */
    public void paintDeckTable() {
        // Rebuilds the deck table from deck.getCards() with the kind counts in the header,
        // replacing the old scroll pane in the same way paintTable does.
        deckPanel.setLayout(new BorderLayout());
        // コンポーネントのテーブルモデル
        Vector cards = deck.getCards();
        String rows[][] = new String[cards.size()][2];
        String hdrs[] = new String[2];
        hdrs[0] = "No";
        hdrs[1] = "";
        // 一段目カードのタイプをヘッダーに表示
        int cardNums[] = deck.getCardNums();
        // Only the "S" regulation counts ceremony spells and summoners; any other value leaves out
        // ceremony (4) and summoner (6). Both put the totals in the second header. cardNums must
        // hold at least 8 entries: 0 unit, 1 equipment, 2 consume, 3 battle spell, 4 ceremony,
        // 5 landform, 6 summoner, 7 total.
        // regulation must be non-null here.
        if (regulation.equals("S")) {
            // スタンダードの場合，召喚が独立して数える
            hdrs[1] =  hdrs[1] + "計:" + cardNums[7] + " ";
            hdrs[1] =  hdrs[1] + "ユ:" + cardNums[0] + " ";
            hdrs[1] =  hdrs[1] + "装:" + cardNums[1] + " ";
            hdrs[1] =  hdrs[1] + "消:" + cardNums[2] + " ";
            hdrs[1] =  hdrs[1] + "戦:" + cardNums[3] + " ";
            hdrs[1] =  hdrs[1] + "儀:" + cardNums[4] + " ";
            hdrs[1] =  hdrs[1] + "地:" + cardNums[5] + " ";
            hdrs[1] =  hdrs[1] + "召:" + cardNums[6] + " ";            
        } else {
            // For a deck of 40 cards with 20 units, 5 equipment, 5 consume items, 7 battle spells
            // and 3 landforms, the header reads "計:40 ユ:20 装:5 消:5 戦:7 地:3 ".
            hdrs[1] =  hdrs[1] + "計:" + cardNums[7] + " ";
            hdrs[1] =  hdrs[1] + "ユ:" + cardNums[0] + " ";
            hdrs[1] =  hdrs[1] + "装:" + cardNums[1] + " ";            
            hdrs[1] =  hdrs[1] + "消:" + cardNums[2] + " ";
            hdrs[1] =  hdrs[1] + "戦:" + cardNums[3] + " ";
            hdrs[1] =  hdrs[1] + "地:" + cardNums[5] + " ";   
        }

        for (int i = 0; i < cards.size(); i++) {
            Card card = (Card) cards.elementAt(i);
            rows[i][0] = card.getCardNo();
            rows[i][1] = card.toStringName();
        }

        // 既にJScrollPaneを作成済みなら一旦リリース
        if (deckScroll != null) {
            deckPanel.remove(deckScroll);
        }
        // The cells are made read-only in the same way as in paintTable, and the renderer gets the
        // deck's own card vector.
        deckTable = new JTable(rows, hdrs);
        deckTable.setDefaultEditor(Object.class, null);
        // 新方式見やすいように色付け
        deckTable.setDefaultRenderer(Object.class, new CardTableRenderer(cards));

        // 横幅調整
        TableColumn column
                = ((DefaultTableColumnModel) deckTable.getColumnModel()).getColumn(0);
        column.setMinWidth(65);
        column.setMaxWidth(65);

        // イベントリスナー追加
        deckTable.addMouseListener(new MouseListener() {

            public void mouseDoubleClick(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseClicked(MouseEvent event) {
                // 右クリック
                if (event.getButton() == MouseEvent.BUTTON3) {
                    // A right click opens the detail frame for the selected deck row.
                    if (deckTable != null) {
                        int row = deckTable.getSelectedRow();
                        if (row != -1) {
                            new ShowCardTextFrame((Card) deck.getCards().elementAt(row));
                        }
                    }
                } // ダブルクリック
                else if (event.getClickCount() >= 2) {
                    // A double click removes every selected deck row and then redraws, so rows and
                    // deck indices match again.
                    if (deckTable != null) {
                        // 複数選択clickCountが2以上だとイベントは複数回とれてしまうため，何とかする
                        int[] rows = deckTable.getSelectedRows();
                        Vector cards = deck.getCards();
                        for (int i = 0; i < rows.length; i++) {
                            deck.delCard((Card) cards.elementAt(rows[i]));
                        }
                        paintDeckTable();
                    }
                }
            }
        });
        deckScroll = new JScrollPane(deckTable);
        // As in paintTable, the viewport size comes from the panel's current size.
        deckTable.setPreferredScrollableViewportSize(deckPanel.getSize());

        deckTable.setVisible(true);
        deckPanel.add(deckScroll, BorderLayout.CENTER);
        deckPanel.doLayout();

    }

    // パネルクリアメソッド
    public void clearTotalPanel() {
        // Resets the text fields and shared boxes to index 0, along with resistanceBox from the
        // unit tab. regulationBox is not touched, so the card-pool choice survives a clear.
        cardName.setText("");
        keyWord.setText("");
        effectText.setText("");
        kindBox.setSelectedIndex(0);
        illustratorBox.setSelectedIndex(0);
        typeBox.setSelectedIndex(0);
        frequencyBox.setSelectedIndex(0);
        blockBox.setSelectedIndex(0);
        setBox.setSelectedIndex(0);
        noteBox.setSelectedIndex(0);
        specialBox.setSelectedIndex(0);
        resistanceBox.setSelectedIndex(0);
        chainBox.setSelectedIndex(0);
        backboneBox.setSelectedIndex(0);

        // Repaints the frame so the reset selections show at once.
        this.repaint();
    }

    public void clearUnitPanel() {
        // Returns every unit box to its first item, which is either "全" or the box's no-filter
        // label.
        attributeBox.setSelectedIndex(0);
        raceBox.setSelectedIndex(0);
        raceSpeBox.setSelectedIndex(0);
        levelBox.setSelectedIndex(0);
        comLevelBox.setSelectedIndex(0);
        comDirectSummonBox.setSelectedIndex(0);
        attackBox.setSelectedIndex(0);
        comAttackBox.setSelectedIndex(0);
        defenseBox.setSelectedIndex(0);
        comDefenseBox.setSelectedIndex(0);
        advanceTypeBox.setSelectedIndex(0);
        initiativeBox.setSelectedIndex(0);
        itemLimitBox.setSelectedIndex(0);
        itemLimitBox2.setSelectedIndex(0);
        spellLimitBox.setSelectedIndex(0);
        chargeBox.setSelectedIndex(0);
        defenderBox.setSelectedIndex(0);
        resistanceBox.setSelectedIndex(0);
        modeBox.setSelectedIndex(0);
        timingBox.setSelectedIndex(0);
        heroBox.setSelectedIndex(0);
        comHeroBox.setSelectedIndex(0);
        spellLimitBox2.setSelectedIndex(0);
        spellLimitBox3.setSelectedIndex(0);
        this.repaint();
    }

    public void clearConsumeItemPanel() {
        // The consume tab has only its timing box to reset.
        consumeItemTimingBox.setSelectedIndex(0);
    }

    public void clearEquipmentItemPanel() {
        // Every equipment box goes back to its first, no-filter item.
        equipmentAttackBox.setSelectedIndex(0);
        equipmentComAttackBox.setSelectedIndex(0);
        equipmentDefenseBox.setSelectedIndex(0);
        equipmentComDefenseBox.setSelectedIndex(0);
        equipmentInitiativeBox.setSelectedIndex(0);
        equipmentItemLimitBox.setSelectedIndex(0);
        equipmentSpellLimitBox.setSelectedIndex(0);
        equipmentSpellLimitBox2.setSelectedIndex(0);
        equipmentChargeBox.setSelectedIndex(0);
        equipmentDefenderBox.setSelectedIndex(0);
        equipmentItemTimingBox.setSelectedIndex(0);
        equipmentItemModeBox.setSelectedIndex(0);
    }

    public void clearBattleSpellPanel() {
        // The battle-spell boxes go back to "全" or their no-filter label.
        battleSpellAttributeBox.setSelectedIndex(0);
        battleSpellTimingBox.setSelectedIndex(0);
        battleSpellConditionBox.setSelectedIndex(0);
    }

    public void clearCeremonySpellPanel() {
        ceremonySpellConditionBox.setSelectedIndex(0);
    }

    public void clearLandformPanel() {
        // The landform limit, comparison and kind boxes go back to their first items.
        landformLimitBox.setSelectedIndex(0);
        landformComLimitBox.setSelectedIndex(0);
        landformKindBox.setSelectedIndex(0);
    }

    /**
     * The summoner tab has no boxes, so there is nothing to reset.
     */
    public void clearSummonerPanel() {
    }

    @Override
    public void paint(Graphics g) {       
        // Delegates straight to JFrame's painting.
        super.paint(g);
    }

    // main
    public static void main(String args[]) {
        // "G" matches neither "S" nor "20th" and takes the general path. Running with the argument
        // S instead adds the summoner tab and the S pool choices. The frame is created directly on
        // the thread that runs main.
        String regulation = "G";
        if(args.length > 0){
            regulation = args[0];
        }
        new DeckBuilder(regulation);
    }
}
