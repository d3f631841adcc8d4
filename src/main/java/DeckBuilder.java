import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import britemex.MCMLManager;
import britemex.MonsterCollection;
import britemex.Unit;

/**
 * Main window for building a deck: menus to load and save the deck as XML, export it as HTML in
 * several layouts, and sort it. Panels are built in the constructor.
 */
public class DeckBuilder extends JFrame {



	public DeckBuilder(String regulation_arg){

		super("DeckBuilder");
        setBounds(5,0,1010,730);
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
				// Sorting is skipped while no deck is held. The constructor installs an empty
				// deck, but a failed load can still leave one from MCMLManager in place.
				if (deck != null){
					// The flag is set on Unit itself, not on this deck. It must be set before
					// sortCard, and it stays in effect for every later sort until changed. true
					// selects level order here.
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
					// false selects attribute order.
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
				// Same export as the plain variant, with card text included.
				saveDeckHTMLBroccoli(true);
			}
		});


		//JMenu(ツール)
		JMenu toolMenu = new JMenu("ツール");
		menuBar.add(toolMenu);

		// MenuItem(DuelPortalデッキ登録用スクリプト)
		JMenuItem showScript = new JMenuItem("DuelPortalデッキ登録用スクリプト");
		toolMenu.add(showScript);
		showScript.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e1){
				showDuelPortalScript();
			}
		});


		//card list and empty deck
		loadCardList();
		deck = new MonsterCollection();


		Container contentPane = getContentPane();

		// mainPanel
		mainPanel.setPreferredSize(new Dimension(1010-80,730-70));
		contentPane.add("Center", new JScrollPane(mainPanel));
		GridBagLayout ProductPanelgb = new GridBagLayout();
		mainPanel.setLayout(ProductPanelgb);

		// JPanel #1 addシーケンス
		GridBagConstraints c0_1 = new GridBagConstraints();
		c0_1.fill = GridBagConstraints.BOTH;
		c0_1.weighty = 1.0;
		c0_1.weightx = 1.0;
		ProductPanelgb.setConstraints(tablePanel,c0_1);
		mainPanel.add(tablePanel);

		// JPanel #2 addシーケンス (same constraints, last in row)
		c0_1.weightx = 1.0;
		c0_1.gridwidth = GridBagConstraints.REMAINDER;
		ProductPanelgb.setConstraints(searchPanel,c0_1);
		mainPanel.add(searchPanel);
		searchPanel.setBorder(border1);

		//component add
		addToSearchPanel();
		addToTablePanel();


		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent we) {
				// Closing this window ends the whole JVM, not just this frame.
				System.exit(0);
			}
	    });

		// Shown only after every panel is filled, so the first layout pass sees all components.
		setVisible(true);
	}

	/**
	 * Field initializers run after super() and before the rest of the constructor. That is why the
	 * panels and border below already exist when the constructor lays them out.
	 */
	private MonsterCollection moncole = null;
	private MonsterCollection deck = null;
	private Vector chains = new Vector();
	private Vector backbones = new Vector();
	private Vector races = new Vector();
	private Vector searchedCards = new Vector();
	private String regulation;



	//JPanel
	private JPanel mainPanel = new JPanel();
	private JPanel searchPanel = new JPanel();
	private JPanel tablePanel = new JPanel();
	private JPanel deckPanel = new JPanel();
	private JPanel listPanel = new JPanel();
	Border border1 = new EtchedBorder(EtchedBorder.LOWERED);


	//SearchPanelComponent

	//JTextField
	private JTextField cardName = new JTextField(8);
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
	private JComboBox  regulationBox = null;
	//JComBox(Monster)
	private JComboBox  attributeBox = null;
	private JComboBox  raceBox = null;
	private JComboBox  raceSpeBox = null;
	private JComboBox  levelBox = null;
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
	private JTable listTable = null;
	//ListTable(DeckTable)
	private JScrollPane deckScroll = null;
	private JTable deckTable = null;

	/**
	 * Asks for an XML file and replaces the deck with its contents. The FileDialog is modal, so
	 * show() returns only once the user closes it. getFile() is null on cancel, and then nothing
	 * changes.
	 */
	public void loadDeck(){

		FileDialog dialogo = new FileDialog(this,"File Load",FileDialog.LOAD);
		dialogo.setFile("*.xml");
		dialogo.show();
		String fs = dialogo.getFile();

		if(fs != null){

			try {
				String fo = dialogo.getDirectory();
				String destination = "file:" + fo + "/" + fs;

				MCMLManager data = new MCMLManager();
				// deck is assigned only if loadMCML returns. When it throws, the previous deck and
				// table stay as they were, and the error goes only to stderr.
				deck = data.loadMCML(destination);

				paintDeckTable();

			} catch (Exception e){
				System.err.println(e.toString());
			}

		}

	}


	/**
	 * Writes the current deck as XML. Failures are printed to stderr and not shown to the user.
	 */
	public void saveDeck(){

		FileDialog dialog = new FileDialog(this,"File Save",FileDialog.SAVE);
		dialog.setFile("*.xml");
		dialog.show();
		String filename = dialog.getFile();

		if (filename != null){

			try{
				// ".xml" is appended only when the name has no dot at all. "mydeck" becomes
				// "mydeck.xml", but "mydeck.v2" is saved as typed.
				if(filename.indexOf(".") == -1) filename = filename + ".xml";

				String path = "file:" + dialog.getDirectory() + "/" + filename;

				MCMLManager saveMCML = new MCMLManager();
				saveMCML.saveMCML(deck,path);

			}catch(Exception e){
				System.err.println(e.toString());
			}


		}

	}

	/**
	 * The HTML exports all follow the same shape. Cancel does nothing, ".html" is added only to a
	 * name without a dot, and errors go to stderr.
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
				saveMCML.saveHTML(deck,path);

			}catch(Exception e){
				System.err.println(e.toString());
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
				saveMCML.saveHTMLKATARI(deck,path);

			}catch(Exception e){
				System.err.println(e.toString());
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
				saveMCML.saveHTMLNewKATARI(deck,path);

			}catch(Exception e){
				System.err.println(e.toString());
			}
		}


	}

	/**
	 * Default export without card text.
	 */
	public void saveDeckHTMLBroccoli(){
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
				saveMCML.saveHTMLBroccoli(deck,path,with_text);

			}catch(Exception e){
				System.err.println(e.toString());
			}
		}

	}


	/**
	 * Opens a separate frame built from the current deck.
	 */
	public void showDuelPortalScript(){
		new ShowScriptFrame(deck);
	}


}
