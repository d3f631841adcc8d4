/*
 * Holds a deck of cards as six lists, one per card kind, and converts it between formats. Cards
 * come in through the typed add methods, through addCard, which picks a list by runtime type, or
 * through loadMCML, which builds them from a DOM element; they leave through toStringMCML, several
 * HTML table writers, plain-text statistics and a browser script string. The HTML writers first
 * pass each list through groupByName so copies of one name sit together, and their per-name
 * counting depends on that grouping. The sort methods replace the list fields with new Vectors, so
 * a Vector a getter returned earlier stops tracking the collection afterwards.
 */
package britemex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.TreeSet;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/*
 * MonsterCollectionクラス
 *
 * 各カードクラスをまとめたクラス
 */
public class MonsterCollection {

    /*
     * フィールド
     * {ユニット、アイテム、戦闘スペル、儀式スペル、地形、召喚術師}
     */
    protected Vector units = new Vector();
    /**
     * Holds consume and equipment items in one list. getConsumeItems, getEquipmentItems and
     * getCardNums tell them apart by runtime type, while toStringMCML and the script writer go by
     * the getItemKind string. An Item added through addItem(Item) that is neither subtype stays in
     * this list but is counted by neither filter.
     */
    protected Vector items = new Vector();
    protected Vector battleSpells = new Vector();
    protected Vector ceremonySpells = new Vector();
    protected Vector landforms = new Vector();
    /**
     * Written last by toStringMCML and read last by loadMCML; the HTML table writers, the script
     * writer and the detail writers leave this list out.
     */
    protected Vector summoners = new Vector();

    /*
     * ベースとするタグ
     */
    protected final String MCML_TAG_UNIT = "ユニット";
    /**
     * These strings serve as element and attribute names both when MCML is read and when it is
     * written, so a change here changes the format in both directions at once.
     */
    protected final String MCML_TAG_ITEM = "アイテム";
    protected final String MCML_TAG_KIND = "種類";
    /**
     * The consume and equipment names double as item kind values: loadMCML stores them through
     * setItemKind, and toStringMCML and toStringDuelPortalScript compare against them, so an
     * item's kind must equal one of them exactly to be written back.
     */
    protected final String MCML_TAG_CONSUME = "消耗品";
    protected final String MCML_TAG_EQUIPMENT = "装備品";
    protected final String MCML_TAG_BATTLESPELL = "戦闘スペル";
    protected final String MCML_TAG_CEREMONYSPELL = "儀式スペル";
    protected final String MCML_TAG_LANDFORM = "地形";
    protected final String MCML_TAG_SUMMONER = "召喚術師";

    /*
     * 条件別カードリスト取得
     */
    public Vector getUnits(){
        // Returns the live list, not a copy, so a caller that adds to or removes from it changes
        // this collection; after any sort call the field points at a new Vector and an earlier
        // reference no longer tracks it.
        return units;
    }
    public Vector getItems(){
        return items;
    }
    public Vector getConsumeItems(){
        // Builds a fresh Vector on each call, so changes to the result do not reach the items
        // list; order follows the items list. Every element of items must be an Item or the cast
        // throws ClassCastException.
        Vector ret = new Vector();
        for(int i=0;i<items.size();i++){
            Item item = (Item)items.elementAt(i);
            if(item instanceof ConsumeItem){
                ret.add(item);
            }
        }
        return ret;
    }
    public Vector getEquipmentItems(){
        // Same filter as getConsumeItems but keeps EquipmentItem instances; an item that is
        // neither subtype appears in neither result.
        Vector ret = new Vector();
        for(int i=0;i<items.size();i++){
            Item item = (Item)items.elementAt(i);
            if(item instanceof EquipmentItem){
                ret.add(item);
            }
        }
        return ret;
    }
    public Vector getBattleSpells(){
        return battleSpells;
    }
    public Vector getCeremonySpells(){
        return ceremonySpells;
    }
    public Vector getLandforms(){
        return landforms;
    }
    public Vector getSummoners(){
        return summoners;
    }

    /*
     * 条件別カード追加・削除
     */
    public boolean addUnit(Unit c){
        // Each add appends to the end of its list with no duplicate check, so adding one card
        // object twice stores it twice; Vector.add returns true, so the result is always true for
        // single adds.
        return units.add(c);
    }
    public boolean addUnits(Vector c){
        // addAll appends the references held by c, so the card objects become shared between c and
        // this collection. c must hold only Unit objects for the later casts in this class to
        // succeed.
        return units.addAll(c);
    }
    public boolean delUnit(Unit c){
        // remove takes out only the first element equal to c and returns false when no element
        // matches; other copies stay in the list.
        return units.remove(c);
    }
    /**
     * The three addItem overloads all append to items; which one runs is chosen at compile time
     * from the argument's declared type, and addCard casts before calling so it reaches the typed
     * overloads.
     */
    public boolean addItem(ConsumeItem c){
        return items.add(c);
    }
    public boolean addItem(EquipmentItem c){
        return items.add(c);
    }
    public boolean addItem(Item c){
        return items.add(c);
    }
    public boolean addItems(Vector c){
        return items.addAll(c);
    }
    public boolean delItem(ConsumeItem c){
        // Both delItem overloads remove the first equal element from the single items list,
        // whichever subtype the argument has.
        return items.remove(c);
    }
    public boolean delItem(EquipmentItem c){
        return items.remove(c);
    }
    public boolean addBattleSpell(BattleSpell c){
        return battleSpells.add(c);
    }
    public boolean addBattleSpells(Vector c){
        return battleSpells.addAll(c);
    }
    public boolean delBattleSpell(BattleSpell c){
        return battleSpells.remove(c);
    }
    public boolean addCeremonySpell(CeremonySpell c){
        return ceremonySpells.add(c);
    }
    public boolean addCeremonySpells(Vector c){
        return ceremonySpells.addAll(c);
    }
    public boolean delCeremonySpell(CeremonySpell c){
        return ceremonySpells.remove(c);
    }
    public boolean addLandform(Landform c){
        return landforms.add(c);
    }
    public boolean addLandforms(Vector c){
        return landforms.addAll(c);
    }
    public boolean delLandform(Landform c){
        return landforms.remove(c);
    }
    public boolean addSummoner(Summoner c){
        return summoners.add(c);
    }
    public boolean addSummoners(Vector c){
        return summoners.addAll(c);
    }
    public boolean delSummoner(Summoner c){
        return summoners.remove(c);
    }

    /*
     * カード追加
     */
    public boolean addCard(Card c){
        // Tests the runtime type in a fixed order and hands the card to the typed adder for the
        // first match; ConsumeItem and EquipmentItem both end up in items. A card matching none of
        // the seven types, and null, is not stored and false comes back.
        if(c instanceof Unit){
            return addUnit((Unit)c);
        }else if(c instanceof BattleSpell){
            return addBattleSpell((BattleSpell)c);
        }else if(c instanceof EquipmentItem){
            return addItem((EquipmentItem)c);
        }else if(c instanceof ConsumeItem){
            return addItem((ConsumeItem)c);
        }else if(c instanceof CeremonySpell){
            return addCeremonySpell((CeremonySpell)c);
        }else if(c instanceof Landform){
            return addLandform((Landform)c);
        }else if(c instanceof Summoner){
            return addSummoner((Summoner)c);
        }
        return false;
    }

    /*
     * カード削除
     */
    public boolean delCard(Card c){
        // Mirrors addCard's type tests; ret stays false when c is null, matches no listed type, or
        // is not present in its list.
        boolean ret = false;
        if(c instanceof Unit){
            ret = delUnit((Unit)c);
        }else if(c instanceof BattleSpell){
            ret = delBattleSpell((BattleSpell)c);
        }else if(c instanceof EquipmentItem){
            ret = delItem((EquipmentItem)c);
        }else if(c instanceof ConsumeItem){
            ret = delItem((ConsumeItem)c);
        }else if(c instanceof CeremonySpell){
            ret = delCeremonySpell((CeremonySpell)c);
        }else if(c instanceof Landform){
            ret = delLandform((Landform)c);
        }else if(c instanceof Summoner){
            ret = delSummoner((Summoner)c);
        }
        return ret;
    }

    /*
     * カード加算
     */
    public void addCards(MonsterCollection ct){
        // Appends each list of ct to the matching list here, kind by kind; the card objects are
        // shared rather than copied, and adding the same collection twice stores its cards twice.
        this.addUnits(ct.getUnits());
        this.addItems(ct.getItems());
        this.addBattleSpells(ct.getBattleSpells());
        this.addCeremonySpells(ct.getCeremonySpells());
        this.addLandforms(ct.getLandforms());
        this.addSummoners(ct.getSummoners());
    }

    /*
     * 全カード取得
     */
    public Vector getCards(){
        // Concatenates the six lists into a new Vector in the order units, items, battle spells,
        // ceremony spells, landforms, summoners; the result is a snapshot, so later changes to the
        // collection do not show in it.
        Vector ret = new Vector();
        ret.addAll(getUnits());
        ret.addAll(getItems());
        ret.addAll(getBattleSpells());
        ret.addAll(getCeremonySpells());
        ret.addAll(getLandforms());
        ret.addAll(getSummoners());
        return ret;
    }

    /*
     * カードソート（全種別）
     */
    public void sortCard(){
        // Each kind is sorted on its own; there is no ordering across kinds, and each call
        // replaces the matching field.
        sortUnit();
        sortItem();
        sortBattleSpell();
        sortCeremonySpell();
        sortLandform();
        sortSummoner();
    }

    /*
     * カードソート（種別毎）
     */
    public void sortUnit(){
        // A TreeSet orders elements by their natural ordering, so every unit must be Comparable
        // with the others or add throws ClassCastException. Elements that compare as equal are
        // kept only once, so the rebuilt list can be shorter than the original.
        TreeSet tree = new TreeSet();
        // 入替
        for(int i=0;i<units.size();i++){
            tree.add(units.elementAt(i));
        }
        // みなおし
        Vector newCard = new Vector();
        newCard.addAll(tree);
        // Assigning a new Vector instead of refilling the old one leaves any Vector previously
        // handed out by getUnits holding the old, unsorted contents.
        units = newCard;
    }
    public void sortItem(){
        // Consume and equipment items are sorted together in one set, so their relative order
        // comes only from the items' own comparison.
        TreeSet tree = new TreeSet();
        // 入替
        for(int i=0;i<items.size();i++){
            tree.add(items.elementAt(i));
        }
        // みなおし
        Vector newCard = new Vector();
        newCard.addAll(tree);
        items = newCard;
    }
    public void sortBattleSpell(){
        // Same rebuild as sortUnit: natural ordering, equal elements kept once, and the field
        // replaced by a new Vector.
        TreeSet tree = new TreeSet();
        // 入替
        for(int i=0;i<battleSpells.size();i++){
            tree.add(battleSpells.elementAt(i));
        }
        // みなおし
        Vector newCard = new Vector();
        newCard.addAll(tree);
        battleSpells = newCard;
    }
    public void sortCeremonySpell(){
        TreeSet tree = new TreeSet();
        // 入替
        for(int i=0;i<ceremonySpells.size();i++){
            tree.add(ceremonySpells.elementAt(i));
        }
        // みなおし
        Vector newCard = new Vector();
        newCard.addAll(tree);
        ceremonySpells = newCard;
    }
    public void sortLandform(){
        TreeSet tree = new TreeSet();
        // 入替
        for(int i=0;i<landforms.size();i++){
            tree.add(landforms.elementAt(i));
        }
        // みなおし
        Vector newCard = new Vector();
        newCard.addAll(tree);
        landforms = newCard;
    }
    public void sortSummoner(){
        TreeSet tree = new TreeSet();
        // 入替
        for(int i=0;i<summoners.size();i++){
            tree.add(summoners.elementAt(i));
        }
        // みなおし
        Vector newCard = new Vector();
        newCard.addAll(tree);
        summoners = newCard;
    }

    /*
     * 格納カード枚数数取得
     */
    public int[] getCardNums(){
        // Slots hold 0 units, 1 equipment items, 2 consume items, 3 battle spells, 4 ceremony
        // spells, 5 landforms, 6 summoners and 7 the sum of slots 0 to 6; items are split with
        // equipment first.
        int[] ret = new int[8];
        ret[0] = units.size();
        ret[1] = 0;
        ret[2] = 0;
        // Items are classified by runtime type, and an item that is neither subtype adds to
        // neither slot. Example: two EquipmentItem and one ConsumeItem give ret[1] = 2 and ret[2]
        // = 1.
        for(int i=0;i<items.size();i++){
            Item item = (Item)items.elementAt(i);
            if(item instanceof EquipmentItem){
                ret[1]++;
            }else if(item instanceof ConsumeItem){
                ret[2]++;
            }
        }
        ret[3] = battleSpells.size();
        ret[4] = ceremonySpells.size();
        ret[5] = landforms.size();
        ret[6] = summoners.size();

        // The total is summed from the slots rather than from the list sizes. Example: 3 units and
        // 3 items split 2 and 1, with nothing else, give ret[7] = 3 + 2 + 1 = 6.
        ret[7] = ret[0] + ret[1] + ret[2] + ret[3] + ret[4] + ret[5] + ret[6];
        return ret;
    }

    /*
     * MCMLによる読み込み
     */
    public void loadMCML(Element deck){
        NodeList additionalCards;
        NodeList cards;
        // getElementsByTagName searches all descendants of deck, not only its children, and
        // returns matches in document order. Cards are appended to whatever the lists already
        // hold; nothing is cleared first, so loading twice stores every card twice.
        cards = deck.getElementsByTagName(MCML_TAG_SUMMONER);
        additionalCards = deck.getElementsByTagName(MCML_TAG_UNIT);
        // 召喚術師の数だけ末尾のユニットタグを読み込まない
        for (int j = 0; j < additionalCards.getLength() - cards.getLength(); j++) {
            Element card = (Element) additionalCards.item(j);
            Unit unit = new Unit();
            unit.loadMCML(card);
            addUnit(unit);
        }
        cards = deck.getElementsByTagName(MCML_TAG_ITEM);
        for (int j = 0; j < cards.getLength(); j++) {
            Element card = (Element) cards.item(j);
            // The kind is the value of the first node in the element's attribute map, so the
            // element needs at least one attribute or item(0) returns null and the call throws
            // NullPointerException. A kind other than the consume or equipment string adds nothing
            // for that element.
            String kind = card.getAttributes().item(0).getNodeValue();
            if(kind.equals(MCML_TAG_CONSUME)){
                ConsumeItem item = new ConsumeItem();
                item.setItemKind(MCML_TAG_CONSUME);
                item.loadMCML(card);
                addItem(item);
            }
            if(kind.equals(MCML_TAG_EQUIPMENT)){
                EquipmentItem item = new EquipmentItem();
                item.setItemKind(MCML_TAG_EQUIPMENT);
                item.loadMCML(card);
                addItem(item);
            }
        }
        cards = deck.getElementsByTagName(MCML_TAG_BATTLESPELL);
        for (int j = 0; j < cards.getLength(); j++) {
            Element card = (Element) cards.item(j);
            BattleSpell spell = new BattleSpell();
            spell.loadMCML(card);
            addBattleSpell(spell);
        }
        cards = deck.getElementsByTagName(MCML_TAG_CEREMONYSPELL);
        for (int j = 0; j < cards.getLength(); j++) {
            Element card = (Element) cards.item(j);
            CeremonySpell spell = new CeremonySpell();
            spell.loadMCML(card);
            addCeremonySpell(spell);
        }
        cards = deck.getElementsByTagName(MCML_TAG_LANDFORM);
        for (int j = 0; j < cards.getLength(); j++) {
            Element card = (Element) cards.item(j);
            Landform landform = new Landform();
            landform.loadMCML(card);
            addLandform(landform);
        }
        // The summoner tags are queried again because cards was reassigned to each kind's list in
        // between.
        cards = deck.getElementsByTagName(MCML_TAG_SUMMONER);
        for (int j = 0; j < cards.getLength(); j++) {
            Element card = (Element) cards.item(j);
            Summoner summoner = new Summoner();
            summoner.loadMCML(card);
            addSummoner(summoner);
        }
    }

    /*
     * MCMLによる出力
     */
    public String toStringMCML(){
        // Produces a run of two-space indented elements with no surrounding root, in the order
        // units, items, battle spells, ceremony spells, landforms, summoners; each card supplies
        // the inner content through its own toStringMCML.
        String ret = "";
        for (int k = 0; k < units.size(); k++) {
            Unit unit = (Unit)units.elementAt(k);
            ret += "  <" + MCML_TAG_UNIT + ">\n";
            ret += unit.toStringMCML();
            ret += "  </" + MCML_TAG_UNIT + ">\n";
        }
        for (int k = 0; k < items.size(); k++) {
            Item item = (Item)items.elementAt(k);
            // Items are written by kind string rather than runtime type, and the attribute value
            // comes from the constant; an item whose kind matches neither constant is left out of
            // the output. The cast then relies on the runtime type agreeing with the kind string.
            if(item.getItemKind().equals(MCML_TAG_CONSUME)){
                ret += "  <" + MCML_TAG_ITEM + " " + MCML_TAG_KIND + "=\"" + MCML_TAG_CONSUME + "\">\n";
                ret += ((ConsumeItem)item).toStringMCML();
                ret += "  </" + MCML_TAG_ITEM + ">\n";
            }
            if(item.getItemKind().equals(MCML_TAG_EQUIPMENT)){
                ret += "  <" + MCML_TAG_ITEM + " " + MCML_TAG_KIND + "=\"" + MCML_TAG_EQUIPMENT + "\">\n";
                ret += ((EquipmentItem)item).toStringMCML();
                ret += "  </" + MCML_TAG_ITEM + ">\n";
            }
        }
        for (int k = 0; k < battleSpells.size(); k++) {
            BattleSpell spell = (BattleSpell)battleSpells.elementAt(k);
            ret += "  <" + MCML_TAG_BATTLESPELL + ">\n";
            ret += spell.toStringMCML();
            ret += "  </" + MCML_TAG_BATTLESPELL + ">\n";
        }
        for (int k = 0; k < ceremonySpells.size(); k++) {
            CeremonySpell spell = (CeremonySpell)ceremonySpells.elementAt(k);
            ret += "  <" + MCML_TAG_CEREMONYSPELL + ">\n";
            ret += spell.toStringMCML();
            ret += "  </" + MCML_TAG_CEREMONYSPELL + ">\n";
        }
        for (int k = 0; k < landforms.size(); k++) {
            Landform landform = (Landform)landforms.elementAt(k);
            // A null landform kind gives a bare tag; otherwise the kind goes through
            // Card.escapeMCML before it is placed in the attribute value.
            if(landform.getLandformKind() == null){
                ret += "  <" + MCML_TAG_LANDFORM + ">\n";
            }else{
                ret += "  <" + MCML_TAG_LANDFORM + " " + MCML_TAG_KIND + "=\"" + Card.escapeMCML(landform.getLandformKind()) + "\">\n";
            }
            ret += landform.toStringMCML();
            ret += "  </" + MCML_TAG_LANDFORM + ">\n";
        }
        for (int k = 0; k < summoners.size(); k++) {
            Summoner summoner = (Summoner)summoners.elementAt(k);
            ret += "  <" + MCML_TAG_SUMMONER + ">\n";
            ret += summoner.toStringMCML();
            ret += "  </" + MCML_TAG_SUMMONER + ">\n";
        }
        return ret;
    }

    /*
     * 同じ名前のカードを隣り合わせにした新しいリスト（名前が最初に出た順。元のリストは変えない）
     */
    private Vector groupByName(Vector cards){
        // For each position whose name is not yet in ret, appends that card and every later card
        // of the same name. Example: names A, B, A, C, B give A, A, B, B, C. Cards keep their
        // relative order within a name, and each card appears exactly once.
        Vector ret = new Vector();
        for(int i=0;i<cards.size();i++){
            String name = ((Card)cards.elementAt(i)).getCardName();
            // 既に入れた名前は飛ばす
            boolean grouped = false;
            // Scanning ret for the name makes the method quadratic in the list length; a name that
            // has been grouped is never grouped again, which keeps each card to one appearance.
            for(int j=0;j<ret.size();j++){
                if(name.equals(((Card)ret.elementAt(j)).getCardName())) grouped = true;
            }
            if(grouped) continue;
            // Starts at i rather than 0 because no earlier position can hold this name: an earlier
            // one would already have put the name into ret.
            for(int j=i;j<cards.size();j++){
                if(name.equals(((Card)cards.elementAt(j)).getCardName())) ret.add(cards.elementAt(j));
            }
        }
        return ret;
    }

    /*
     * HTMLによる出力（テーブル）
     */
    public String toStringHTML(){
        // The local variables below shadow the fields of the same names, so everything after this
        // point reads the grouped copies. Summoners get no section in this table.
        String ret = "";
        // 同じ名前のカードを隣り合わせにした並びで書く（フィールドのリストは変えない）
        Vector units = groupByName(this.units);
        Vector items = groupByName(this.items);
        Vector battleSpells = groupByName(this.battleSpells);
        Vector ceremonySpells = groupByName(this.ceremonySpells);
        Vector landforms = groupByName(this.landforms);

        String htmlFrame;
        String htmlCardRow;

        // CSSを使った場合の表を作成
        htmlFrame  = "    <DIV ALIGN=\"CENTER\">\n";
        htmlFrame += "      <TABLE  border=\"0\" cellpadding=\"2\" cellspacing=\"2\" width=\"600\">\n";
        htmlFrame += "        <TR>\n";
        htmlFrame += "          <TD colspan=3 class=\"tb2\"><DIV ALIGN=\"CENTER\">■ デック名 ■</DIV></TD>\n";
        htmlFrame += "        </TR>\n";
        htmlFrame += "        <TR height=\"10\">\n";
        htmlFrame += "          <TD colspan=3> </TD>\n";
        htmlFrame += "        </TR>\n";

        // カード名とカード数のみ
        if(units.size()!=0){
            htmlCardRow  = "        <TR>\n";
            // The title shows the total number of cards of this kind, while each cell below shows
            // the copies of one name.
            htmlCardRow += "          <TD colspan=3 class=\"title\">ユニット・カード " + units.size() + "枚</TD>\n";
            htmlCardRow += "        </TR>\n";
            // 全枚数格納の場合、メインのカードリストから重複を省いたものを格納
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<units.size() ; k++){
                set.add(((Unit)units.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            // The loop below runs once per distinct name. Each pass counts one run of equal names
            // starting at index. groupByName has put entries with the same name next to each
            // other, so each name is one run and every copy is counted.
            // Example: names A, A, B give the set {A, B}. The first pass counts 2 and leaves index
            // at 2. The second pass counts 1 and leaves index at 3. Rows appear in list order, not
            // set order.
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                // Cells go three to a row: position i opens a row when i % 3 is 0 and closes it
                // when i % 3 is 2. Example: with 4 distinct names, cells 0 to 2 fill the first row
                // and cell 3 opens a second row that the padding loop closes.
                if (i % 3 == 0) {
                    htmlCardRow += "        <TR>\n";
                }
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Unit)units.elementAt(index)).getCardName();
                // The bound check comes first, so the last run stops at the list end without
                // reading past it.
                while(index < units.size() && name.equals(((Unit)units.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                Unit card = (Unit)units.elementAt(index - 1);
                String flag = "";
                // The attribute of the last card in the run picks the CSS class; the whole string
                // is compared, so an attribute other than the six listed strings, a combined one,
                // or null leaves the class empty.
                if("火".equals(card.getAttribute())){
                    flag = "hi";
                }else if("水".equals(card.getAttribute())){
                    flag = "mi";
                }else if("土".equals(card.getAttribute())){
                    flag = "tu";
                }else if("風".equals(card.getAttribute())){
                    flag = "ka";
                }else if("聖".equals(card.getAttribute())){
                    flag = "se";
                }else if("魔".equals(card.getAttribute())){
                    flag = "ma";
                }
                // Cell text is the name, a full-width asterisk and the run count, so three copies
                // of one name show as that name followed by ＊3.
                htmlCardRow += "          <TD class=\"" + flag + "\">" + card.getCardName() + "＊" + count + "</TD>\n";
                if (i % 3 == 2) {
                    htmlCardRow += "        </TR>\n";
                }
            }
            // 行終了（残りを空セルで埋める）
            for (int i = 0; i < 3 - 1 - (setList.size() - 1) % 3; i++) {
                htmlCardRow += "          <TD> </TD>\n";
                if (i == 3 - 1 - (setList.size() - 1) % 3 - 1) {
                    htmlCardRow += "        </TR>\n";
                }
            }

            htmlCardRow += "        <TR height=\"5\">\n";
            htmlCardRow += "          <TD colspan=3> </TD>\n";
            htmlCardRow += "        </TR>\n";

            htmlFrame += htmlCardRow;
        }

        // Consume and equipment items share one section with the fixed class it, and the title
        // count includes both.
        if(items.size()!=0){
            htmlCardRow  = "        <TR>\n";
            htmlCardRow += "          <TD colspan=3 class=\"title\">アイテム・カード " + items.size() + "枚</TD>\n";
            htmlCardRow += "        </TR>\n";
            // 全枚数格納の場合、メインのカードリストから重複を省いたものを格納
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<items.size() ; k++){
                set.add(((Item)items.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                if (i % 3 == 0) {
                    htmlCardRow += "        <TR>\n";
                }
                // 同じ名前のものをカウント
                int count = 0;
                // Same run counting as the unit section, relying on groupByName having put equal
                // names side by side.
                String name = ((Item)items.elementAt(index)).getCardName();
                while(index < items.size() && name.equals(((Item)items.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                Item card = (Item)items.elementAt(index - 1);
                htmlCardRow += "          <TD class=\"it\">" + card.getCardName() + "＊" + count + "</TD>\n";
                if (i % 3 == 2) {
                    htmlCardRow += "        </TR>\n";
                }
            }
            // 行終了（残りを空セルで埋める）
            for (int i = 0; i < 3 - 1 - (setList.size() - 1) % 3; i++) {
                htmlCardRow += "          <TD> </TD>\n";
                if (i == 3 - 1 - (setList.size() - 1) % 3 - 1) {
                    htmlCardRow += "        </TR>\n";
                }
            }

            htmlCardRow += "        <TR height=\"5\">\n";
            htmlCardRow += "          <TD colspan=3> </TD>\n";
            htmlCardRow += "        </TR>\n";

            htmlFrame += htmlCardRow;
        }

        if(battleSpells.size()!=0){
            htmlCardRow  = "        <TR>\n";
            htmlCardRow += "          <TD colspan=3 class=\"title\">戦闘スペル・カード " + battleSpells.size() + "枚</TD>\n";
            htmlCardRow += "        </TR>\n";
            // 全枚数格納の場合、メインのカードリストから重複を省いたものを格納
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<battleSpells.size() ; k++){
                set.add(((BattleSpell)battleSpells.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                if (i % 3 == 0) {
                    htmlCardRow += "        <TR>\n";
                }
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((BattleSpell)battleSpells.elementAt(index)).getCardName();
                while(index < battleSpells.size() && name.equals(((BattleSpell)battleSpells.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                BattleSpell card = (BattleSpell)battleSpells.elementAt(index - 1);
                String flag = "";
                // Battle spells reuse the unit section's attribute-to-class mapping, picking the
                // class from the last card of each run.
                if("火".equals(card.getAttribute())){
                    flag = "hi";
                }else if("水".equals(card.getAttribute())){
                    flag = "mi";
                }else if("土".equals(card.getAttribute())){
                    flag = "tu";
                }else if("風".equals(card.getAttribute())){
                    flag = "ka";
                }else if("聖".equals(card.getAttribute())){
                    flag = "se";
                }else if("魔".equals(card.getAttribute())){
                    flag = "ma";
                }
                htmlCardRow += "          <TD class=\"" + flag + "\">" + card.getCardName() + "＊" + count + "</TD>\n";
                if (i % 3 == 2) {
                    htmlCardRow += "        </TR>\n";
                }
            }
            // 行終了（残りを空セルで埋める）
            for (int i = 0; i < 3 - 1 - (setList.size() - 1) % 3; i++) {
                htmlCardRow += "          <TD> </TD>\n";
                if (i == 3 - 1 - (setList.size() - 1) % 3 - 1) {
                    htmlCardRow += "        </TR>\n";
                }
            }

            htmlCardRow += "        <TR height=\"5\">\n";
            htmlCardRow += "          <TD colspan=3> </TD>\n";
            htmlCardRow += "        </TR>\n";

            htmlFrame += htmlCardRow;
        }

        if(ceremonySpells.size()!=0){
            htmlCardRow  = "        <TR>\n";
            htmlCardRow += "          <TD colspan=3 class=\"title\">儀式スペル・カード " + ceremonySpells.size() + "枚</TD>\n";
            htmlCardRow += "        </TR>\n";
            // 全枚数格納の場合、メインのカードリストから重複を省いたものを格納
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<ceremonySpells.size() ; k++){
                set.add(((CeremonySpell)ceremonySpells.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                if (i % 3 == 0) {
                    htmlCardRow += "        <TR>\n";
                }
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((CeremonySpell)ceremonySpells.elementAt(index)).getCardName();
                while(index < ceremonySpells.size() && name.equals(((CeremonySpell)ceremonySpells.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                CeremonySpell card = (CeremonySpell)ceremonySpells.elementAt(index - 1);
                // Ceremony spell cells get the fixed class gi whatever their attribute.
                htmlCardRow += "          <TD class=\"gi\">" + card.getCardName() + "＊" + count + "</TD>\n";
                if (i % 3 == 2) {
                    htmlCardRow += "        </TR>\n";
                }
            }
            // 行終了（残りを空セルで埋める）
            for (int i = 0; i < 3 - 1 - (setList.size() - 1) % 3; i++) {
                htmlCardRow += "          <TD> </TD>\n";
                if (i == 3 - 1 - (setList.size() - 1) % 3 - 1) {
                    htmlCardRow += "        </TR>\n";
                }
            }

            htmlCardRow += "        <TR height=\"5\">\n";
            htmlCardRow += "          <TD colspan=3> </TD>\n";
            htmlCardRow += "        </TR>\n";

            htmlFrame += htmlCardRow;
        }

        if(landforms.size()!=0){
            htmlCardRow  = "        <TR>\n";
            htmlCardRow += "          <TD colspan=3 class=\"title\">地形・カード " + landforms.size() + "枚</TD>\n";
            htmlCardRow += "        </TR>\n";
            // 全枚数格納の場合、メインのカードリストから重複を省いたものを格納
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<landforms.size() ; k++){
                set.add(((Landform)landforms.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                if (i % 3 == 0) {
                    htmlCardRow += "        <TR>\n";
                }
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Landform)landforms.elementAt(index)).getCardName();
                while(index < landforms.size() && name.equals(((Landform)landforms.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                Landform card = (Landform)landforms.elementAt(index - 1);
                // Landform cells get the fixed class ti; the landform kind is not shown in this
                // table.
                htmlCardRow += "          <TD class=\"ti\">" + card.getCardName() + "＊" + count + "</TD>\n";
                if (i % 3 == 2) {
                    htmlCardRow += "        </TR>\n";
                }
            }
            // 行終了（残りを空セルで埋める）
            for (int i = 0; i < 3 - 1 - (setList.size() - 1) % 3; i++) {
                htmlCardRow += "          <TD> </TD>\n";
                if (i == 3 - 1 - (setList.size() - 1) % 3 - 1) {
                    htmlCardRow += "        </TR>\n";
                }
            }

            htmlCardRow += "        <TR height=\"5\">\n";
            htmlCardRow += "          <TD colspan=3> </TD>\n";
            htmlCardRow += "        </TR>\n";

            htmlFrame += htmlCardRow;
        }

        // After the sections come a spacer row and a fixed placeholder comment row styled kom,
        // then the table and centering div close.
        htmlFrame += "        <TR height=\"5\">\n";
        htmlFrame += "          <TD colspan=3> </TD>\n";
        htmlFrame += "        </TR>\n";
        htmlFrame += "        <TR height=\"5\">\n";
        htmlFrame += "          <TD colspan=3  class=\"kom\">ここにコメントを記述。</TD>\n";
        htmlFrame += "        </TR>\n";
        htmlFrame += "      </TABLE>\n";
        htmlFrame += "    </DIV>\n";

        ret += htmlFrame;

        return ret;
    }

    /*
     * HTMLによる出力（カタリ形式）
     */
    public String toStringHTMLKATARI(){
        String ret = "";
        // 同じ名前のカードを隣り合わせにした並びで書く（フィールドのリストは変えない）
        Vector units = groupByName(this.units);
        Vector items = groupByName(this.items);
        Vector battleSpells = groupByName(this.battleSpells);
        Vector ceremonySpells = groupByName(this.ceremonySpells);
        Vector landforms = groupByName(this.landforms);

        // Every name gets its own full row here, so no three-per-row layout or padding is needed;
        // summoners are not included.
        String htmlFrame;

        // カタリ形式の表を作成
        htmlFrame  = "    <DIV ALIGN=\"CENTER\">\n";

        htmlFrame += "      <font class=\"title\">デック名</font>\n";

        htmlFrame += "      <TABLE border=0 cellspacing=2 cellpadding=2 width=800 bgcolor=\"#000080\">\n";
        htmlFrame += "        <TR>\n";
        htmlFrame += "         <TD class=\"title\" width=200>カード名</TD>\n";
        htmlFrame += "         <TD class=\"title\" width=50>数</TD>\n";
        htmlFrame += "         <TD class=\"title\">個々の解説</TD>\n";
        htmlFrame += "        </TR>\n";

        String htmlCardRow = "";

        // Sections are written in this order: units, items, battle spells, landforms, ceremony
        // spells. Each heading shows the total card count for its kind, and each row shows the
        // count for one run of equal names, grouped by groupByName as in toStringHTML.
        if(units.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"unitb\">ユニット</TD>\n";
            htmlCardRow += "         <TD class=\"unitb\">×" + units.size() + "</TD>\n";
            // The unit heading's third cell holds a fixed template text, while the other headings
            // hold a fixed commentary placeholder.
            htmlCardRow += "         <TD class=\"unitb\">L： (即時可：　不可：)</TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set1 = new TreeSet();
            for(int i=0 ; i<units.size() ; i++){
                set1.add(((Unit)units.elementAt(i)).getCardName());
            }
            Vector setList1 = new Vector();
            setList1.addAll(set1);
            int index1 = 0;
            // index1 walks the grouped list once across all passes; each pass consumes one run, so
            // after the last pass index1 equals units.size().
            for (int i = 0; i < setList1.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Unit)units.elementAt(index1)).getCardName();
                while(index1 < units.size() && name.equals(((Unit)units.elementAt(index1)).getCardName())){
                    count++;
                    index1++;
                }
                Unit card = (Unit)units.elementAt(index1 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"unit\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"unit\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"unit\">解説</TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        if(items.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"itemb\">アイテム</TD>\n";
            htmlCardRow += "         <TD class=\"itemb\">×" + items.size() + "</TD>\n";
            htmlCardRow += "         <TD class=\"itemb\">解説</TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set2 = new TreeSet();
            for(int i=0 ; i<items.size() ; i++){
                set2.add(((Item)items.elementAt(i)).getCardName());
            }
            Vector setList2 = new Vector();
            setList2.addAll(set2);
            int index2 = 0;
            // Consume and equipment items share this section and follow groupByName's
            // first-appearance order, not a split by subtype.
            for (int i = 0; i < setList2.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Item)items.elementAt(index2)).getCardName();
                while(index2 < items.size() && name.equals(((Item)items.elementAt(index2)).getCardName())){
                    count++;
                    index2++;
                }
                Item card = (Item)items.elementAt(index2 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"item\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"item\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"item\">解説</TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        if(battleSpells.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"spellb\">戦闘スペル</TD>\n";
            htmlCardRow += "         <TD class=\"spellb\">×" + battleSpells.size() + "</TD>\n";
            htmlCardRow += "         <TD class=\"spellb\">解説</TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set3 = new TreeSet();
            for(int i=0 ; i<battleSpells.size() ; i++){
                set3.add(((BattleSpell)battleSpells.elementAt(i)).getCardName());
            }
            Vector setList3 = new Vector();
            setList3.addAll(set3);
            int index3 = 0;
            for (int i = 0; i < setList3.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((BattleSpell)battleSpells.elementAt(index3)).getCardName();
                while(index3 < battleSpells.size() && name.equals(((BattleSpell)battleSpells.elementAt(index3)).getCardName())){
                    count++;
                    index3++;
                }
                BattleSpell card = (BattleSpell)battleSpells.elementAt(index3 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"spell\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"spell\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"spell\">解説</TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        if(landforms.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"tikeib\">地形</TD>\n";
            htmlCardRow += "         <TD class=\"tikeib\">×" + landforms.size() + "</TD>\n";
            htmlCardRow += "         <TD class=\"tikeib\">解説</TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set4 = new TreeSet();
            for(int i=0 ; i<landforms.size() ; i++){
                set4.add(((Landform)landforms.elementAt(i)).getCardName());
            }
            Vector setList4 = new Vector();
            setList4.addAll(set4);
            int index4 = 0;
            for (int i = 0; i < setList4.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Landform)landforms.elementAt(index4)).getCardName();
                while(index4 < landforms.size() && name.equals(((Landform)landforms.elementAt(index4)).getCardName())){
                    count++;
                    index4++;
                }
                Landform card = (Landform)landforms.elementAt(index4 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"tikei\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"tikei\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"tikei\">解説</TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        if(ceremonySpells.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"gisikib\">儀式スペル</TD>\n";
            htmlCardRow += "         <TD class=\"gisikib\">×" + ceremonySpells.size() + "</TD>\n";
            htmlCardRow += "         <TD class=\"gisikib\">解説</TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set5 = new TreeSet();
            for(int i=0 ; i<ceremonySpells.size() ; i++){
                set5.add(((CeremonySpell)ceremonySpells.elementAt(i)).getCardName());
            }
            Vector setList5 = new Vector();
            setList5.addAll(set5);
            int index5 = 0;
            for (int i = 0; i < setList5.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((CeremonySpell)ceremonySpells.elementAt(index5)).getCardName();
                while(index5 < ceremonySpells.size() && name.equals(((CeremonySpell)ceremonySpells.elementAt(index5)).getCardName())){
                    count++;
                    index5++;
                }
                CeremonySpell card = (CeremonySpell)ceremonySpells.elementAt(index5 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"gisiki\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"gisiki\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"gisiki\">解説</TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        htmlFrame += htmlCardRow;

        htmlFrame += "      </TABLE>\n";
        htmlFrame += "    </DIV>\n";

        ret += htmlFrame;

        return ret;
    }

    /*
     * HTMLによる出力（カタリ形式デザイン版）
     */
    public String toStringHTMLNewKATARI(){
        String ret = "";
        // 同じ名前のカードを隣り合わせにした並びで書く（フィールドのリストは変えない）
        Vector units = groupByName(this.units);
        Vector items = groupByName(this.items);
        Vector battleSpells = groupByName(this.battleSpells);
        Vector ceremonySpells = groupByName(this.ceremonySpells);
        Vector landforms = groupByName(this.landforms);

        String htmlFrame;

        // カタリ形式の表を作成
        htmlFrame  = "    <DIV ALIGN=\"CENTER\">\n";

        htmlFrame += "      <DIV align=center>&nbsp;</DIV>\n";
        // The title block is fixed text in set fonts: a spacer, the page heading, a deck-name
        // placeholder, a subtitle and another spacer.
        htmlFrame += "      <DIV align=center><STRONG><FONT size=7>◆<FONT face=\"ＭＳ 明朝\">戦力紹介</FONT>◆</FONT></STRONG></DIV>\n";
        htmlFrame += "      <DIV align=center><STRONG><FONT face=\"ＭＳ ゴシック\" color=#ffffff size=5>～デック名～</FONT></STRONG></DIV>\n";
        htmlFrame += "      <DIV align=center><STRONG><FONT face=\"ＭＳ ゴシック\" color=#c0c0c0>ノーマルSデック</FONT></STRONG></DIV>\n";
        htmlFrame += "      <DIV align=center>&nbsp;</DIV>\n";

        htmlFrame += "      <TABLE border=0 cellspacing=2 cellpadding=2 width=800 bgcolor=\"#000080\">\n";
        htmlFrame += "        <TR>\n";
        htmlFrame += "         <TD class=\"title\" width=200>カード名</TD>\n";
        htmlFrame += "         <TD class=\"title\" width=50>数</TD>\n";
        htmlFrame += "         <TD class=\"title\">個々の解説</TD>\n";
        htmlFrame += "        </TR>\n";

        String htmlCardRow = "";

        // This has the same section order, counting and grouping as toStringHTMLKATARI. Only
        // the heading block and the empty comment cells differ.
        if(units.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"unitb\">ユニット</TD>\n";
            htmlCardRow += "         <TD class=\"unitb\">×" + units.size() + "</TD>\n";
            // The unit heading keeps the immediate-use template text but drops the leading level
            // label used by toStringHTMLKATARI.
            htmlCardRow += "         <TD class=\"unitb\"> (即時可：　不可：)</TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set1 = new TreeSet();
            for(int i=0 ; i<units.size() ; i++){
                set1.add(((Unit)units.elementAt(i)).getCardName());
            }
            Vector setList1 = new Vector();
            setList1.addAll(set1);
            int index1 = 0;
            // Each pass consumes one run of equal names starting at index1, so the number of
            // passes matches the distinct-name count taken from set1.
            for (int i = 0; i < setList1.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Unit)units.elementAt(index1)).getCardName();
                while(index1 < units.size() && name.equals(((Unit)units.elementAt(index1)).getCardName())){
                    count++;
                    index1++;
                }
                Unit card = (Unit)units.elementAt(index1 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"unit\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"unit\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"unit\"></TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        if(items.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"itemb\">アイテム</TD>\n";
            htmlCardRow += "         <TD class=\"itemb\">×" + items.size() + "</TD>\n";
            htmlCardRow += "         <TD class=\"itemb\"></TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set2 = new TreeSet();
            for(int i=0 ; i<items.size() ; i++){
                set2.add(((Item)items.elementAt(i)).getCardName());
            }
            Vector setList2 = new Vector();
            setList2.addAll(set2);
            int index2 = 0;
            for (int i = 0; i < setList2.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Item)items.elementAt(index2)).getCardName();
                while(index2 < items.size() && name.equals(((Item)items.elementAt(index2)).getCardName())){
                    count++;
                    index2++;
                }
                Item card = (Item)items.elementAt(index2 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"item\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"item\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"item\"></TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        if(battleSpells.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"spellb\">戦闘スペル</TD>\n";
            htmlCardRow += "         <TD class=\"spellb\">×" + battleSpells.size() + "</TD>\n";
            htmlCardRow += "         <TD class=\"spellb\"></TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set3 = new TreeSet();
            for(int i=0 ; i<battleSpells.size() ; i++){
                set3.add(((BattleSpell)battleSpells.elementAt(i)).getCardName());
            }
            Vector setList3 = new Vector();
            setList3.addAll(set3);
            int index3 = 0;
            for (int i = 0; i < setList3.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((BattleSpell)battleSpells.elementAt(index3)).getCardName();
                while(index3 < battleSpells.size() && name.equals(((BattleSpell)battleSpells.elementAt(index3)).getCardName())){
                    count++;
                    index3++;
                }
                BattleSpell card = (BattleSpell)battleSpells.elementAt(index3 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"spell\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"spell\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"spell\"></TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        if(landforms.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"tikeib\">地形</TD>\n";
            htmlCardRow += "         <TD class=\"tikeib\">×" + landforms.size() + "</TD>\n";
            htmlCardRow += "         <TD class=\"tikeib\"></TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set4 = new TreeSet();
            for(int i=0 ; i<landforms.size() ; i++){
                set4.add(((Landform)landforms.elementAt(i)).getCardName());
            }
            Vector setList4 = new Vector();
            setList4.addAll(set4);
            int index4 = 0;
            for (int i = 0; i < setList4.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Landform)landforms.elementAt(index4)).getCardName();
                while(index4 < landforms.size() && name.equals(((Landform)landforms.elementAt(index4)).getCardName())){
                    count++;
                    index4++;
                }
                Landform card = (Landform)landforms.elementAt(index4 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"tikei\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"tikei\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"tikei\"></TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        if(ceremonySpells.size()!=0){
            htmlCardRow += "        <TR>\n";
            htmlCardRow += "         <TD class=\"gisikib\">儀式スペル</TD>\n";
            htmlCardRow += "         <TD class=\"gisikib\">×" + ceremonySpells.size() + "</TD>\n";
            htmlCardRow += "         <TD class=\"gisikib\"></TD>\n";
            htmlCardRow += "        </TR>\n";
            // カウント付
            TreeSet set5 = new TreeSet();
            for(int i=0 ; i<ceremonySpells.size() ; i++){
                set5.add(((CeremonySpell)ceremonySpells.elementAt(i)).getCardName());
            }
            Vector setList5 = new Vector();
            setList5.addAll(set5);
            int index5 = 0;
            for (int i = 0; i < setList5.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((CeremonySpell)ceremonySpells.elementAt(index5)).getCardName();
                while(index5 < ceremonySpells.size() && name.equals(((CeremonySpell)ceremonySpells.elementAt(index5)).getCardName())){
                    count++;
                    index5++;
                }
                CeremonySpell card = (CeremonySpell)ceremonySpells.elementAt(index5 - 1);
                htmlCardRow += "        <TR>\n";
                htmlCardRow += "          <TD class=\"gisiki\">" + card.getCardName() + "</TD>\n";
                htmlCardRow += "          <TD class=\"gisiki\">×" + count + "</TD>\n";
                htmlCardRow += "          <TD class=\"gisiki\"></TD>\n";
                htmlCardRow += "        </TR>\n";
            }
        }

        htmlFrame += htmlCardRow;

        htmlFrame += "      </TABLE>\n";
        htmlFrame += "    </DIV>\n";

        ret += htmlFrame;

        return ret;
    }

    /*
     * HTMLによる出力（ブロッコリwiki形式）
     */
    public String toStringHTMLBroccoli(boolean iflink) throws UnsupportedEncodingException{
        // Writes a five-column table of card number, name, kind, attribute or subtype, and count,
        // one row per name, followed by popup blocks when iflink is true. Ceremony spells and
        // summoners get no rows. The checked exception comes from URLEncoder.encode, which throws
        // it when the named charset is not supported.
        String ret = "";
        // 同じ名前のカードを隣り合わせにした並びで書く（フィールドのリストは変えない）
        Vector units = groupByName(this.units);
        Vector items = groupByName(this.items);
        Vector battleSpells = groupByName(this.battleSpells);
        Vector landforms = groupByName(this.landforms);

        String htmlFrame;
        String htmlSub  = "";
        String htmlCardRow;

        // Each row's popup id is uniqueId followed by the running counter id, which is shared
        // across all sections, so ids stay distinct through the whole output; the row's onClick
        // and its popup div take the same id in the same pass.
        String uniqueId = "id";
        int id = 0;

        // CSSを使った場合の表を作成
        htmlFrame  = "    <div align=\"center\">\n";
        htmlFrame += "      <table id=\"tableId\" width=\"430\" cellspacing=\"0\">\n";
        htmlFrame += "      <caption>\n";
        htmlFrame += "      【デック名】 \n";
        htmlFrame += "      </caption>\n";
        htmlFrame += "      <tr>\n";
        htmlFrame += "        <th>カードNo</th>\n";
        htmlFrame += "        <th><strong>カード名</strong></th>\n";
        htmlFrame += "        <th>カード種別</th>\n";
        htmlFrame += "        <th class=\"acenter\">属性/種類</th>\n";
        htmlFrame += "        <th>枚数</th>\n";
        htmlFrame += "      </tr>\n";

        if(units.size() != 0){
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<units.size() ; k++){
                set.add(((Unit)units.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Unit)units.elementAt(index)).getCardName();
                while(index < units.size() && name.equals(((Unit)units.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                Unit card = (Unit)units.elementAt(index - 1);
                String flag = "";
                if("火".equals(card.getAttribute())){
                    flag = "hi";
                }else if("水".equals(card.getAttribute())){
                    flag = "mi";
                }else if("土".equals(card.getAttribute())){
                    flag = "tu";
                }else if("風".equals(card.getAttribute())){
                    flag = "ka";
                }else if("聖".equals(card.getAttribute())){
                    flag = "se";
                }else if("魔".equals(card.getAttribute())){
                    flag = "ma";
                }
                // With iflink, the number and name cells call openWindow with this row's id;
                // without it they are plain cells and no popup is written.
                if(iflink){
                    htmlCardRow  = "      <tr>\n";
                    htmlCardRow += "        <td style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardNo() + "</td>\n";
                    htmlCardRow += "        <td><strong style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardName() + "</strong></td>\n";
                    htmlCardRow += "        <td>ユニット</td>\n";
                    htmlCardRow += "        <td class=\"" + flag + "\">" + card.getAttribute()+ "</td>\n";
                    htmlCardRow += "        <td>" + count + "</td>\n";
                    htmlCardRow += "      </tr>\n";
                }else{
                    htmlCardRow  = "      <tr>\n";
                    htmlCardRow += "        <td>" + card.getCardNo() + "</td>\n";
                    htmlCardRow += "        <td><strong>" + card.getCardName() + "</strong></td>\n";
                    htmlCardRow += "        <td>ユニット</td>\n";
                    htmlCardRow += "        <td class=\"" + flag + "\">" + card.getAttribute()+ "</td>\n";
                    htmlCardRow += "        <td>" + count + "</td>\n";
                    htmlCardRow += "      </tr>\n";
                }
                // Rows go into htmlFrame while popups go into htmlSub, which is appended only
                // after the table closes, so the popup blocks sit outside the table.
                htmlFrame += htmlCardRow;

                // ポップアップ表示用のカードテキスト
                if(iflink){
                    htmlSub += "    <div id=\"" + uniqueId + id + "\" class=\"window\">\n";
                    htmlSub += "    <table width=\"350\" cellspacing=\"0\">\n";
                    htmlSub += "    <tr><td style=\"text-align:left;\">　</td>\n";
                    htmlSub += "    <td style=\"text-align:right;\">\n";
                    // The wiki query is the card name wrapped in 《 and 》, encoded by URLEncoder
                    // from its EUC-JP bytes, so multi-byte characters become percent escapes of
                    // that form; the page opens in a new window.
                    htmlSub += "    [<a href=\"http://moncolle.wikiwiki.jp/?" + URLEncoder.encode("《" + card.getCardName() + "》","EUC-JP") + "\" target=\"_blank\">wiki</a>]&nbsp;";
                    htmlSub += "    <span style=\"cursor:pointer;\" onClick=\"document.getElementById('" + uniqueId + id + "').style.display = 'none';\">[×]</span>\n";
                    htmlSub += "    </td>\n";
                    htmlSub += "    </tr>\n";
                    htmlSub += "    <tr>\n";
                    htmlSub += "    <td colspan=\"2\" style=\"text-align:left;\">\n";
                    // Line breaks in the card text become br tags; all other characters are
                    // inserted as they stand.
                    htmlSub += "    " + card.getCardText().replace("\n","<br>") + "\n";
                    htmlSub += "    </td>\n";
                    htmlSub += "    </tr>\n";
                    htmlSub += "    </table>\n";
                    htmlSub += "    </div>\n";
                }

                // id grows once per row whether or not iflink is set, so ids stay aligned with row
                // order across sections.
                id++;
            }
        }

        if(items.size() != 0){
            // Consume rows and equipment rows are built in separate strings and joined after the
            // loop, so every consume row precedes every equipment row while ids and popups follow
            // the grouped name order. Example: an equipment name first and a consume name second
            // give ids 0 and 1, but the consume row (id 1) prints first.
            String consumeRow = "";
            String equipmentRow = "";
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<items.size() ; k++){
                set.add(((Item)items.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Item)items.elementAt(index)).getCardName();
                while(index < items.size() && name.equals(((Item)items.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                Item card = (Item)items.elementAt(index - 1);
                if(iflink){
                    // Any item that is not a ConsumeItem, a plain Item included, is labelled as
                    // equipment in both branches.
                    if(card instanceof ConsumeItem){
                        htmlCardRow  = "      <tr>\n";
                        htmlCardRow += "        <td style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardNo() + "</td>\n";
                        htmlCardRow += "        <td><strong style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardName() + "</strong></td>\n";
                        htmlCardRow += "        <td>アイテム</td>\n";
                        htmlCardRow += "        <td>消耗品</td>\n";
                        htmlCardRow += "        <td>" + count + "</td>\n";
                        htmlCardRow += "      </tr>\n";
                        consumeRow += htmlCardRow;
                    }else{
                        htmlCardRow  = "      <tr>\n";
                        htmlCardRow += "        <td style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardNo() + "</td>\n";
                        htmlCardRow += "        <td><strong style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardName() + "</strong></td>\n";
                        htmlCardRow += "        <td>アイテム</td>\n";
                        htmlCardRow += "        <td>装備品</td>\n";
                        htmlCardRow += "        <td>" + count + "</td>\n";
                        htmlCardRow += "      </tr>\n";
                        equipmentRow += htmlCardRow;
                    }
                }else{
                    if(card instanceof ConsumeItem){
                        htmlCardRow  = "      <tr>\n";
                        htmlCardRow += "        <td>" + card.getCardNo() + "</td>\n";
                        htmlCardRow += "        <td><strong>" + card.getCardName() + "</strong></td>\n";
                        htmlCardRow += "        <td>アイテム</td>\n";
                        htmlCardRow += "        <td>消耗品</td>\n";
                        htmlCardRow += "        <td>" + count + "</td>\n";
                        htmlCardRow += "      </tr>\n";
                        consumeRow += htmlCardRow;
                    }else{
                        htmlCardRow  = "      <tr>\n";
                        htmlCardRow += "        <td>" + card.getCardNo() + "</td>\n";
                        htmlCardRow += "        <td><strong>" + card.getCardName() + "</strong></td>\n";
                        htmlCardRow += "        <td>アイテム</td>\n";
                        htmlCardRow += "        <td>装備品</td>\n";
                        htmlCardRow += "        <td>" + count + "</td>\n";
                        htmlCardRow += "      </tr>\n";
                        equipmentRow += htmlCardRow;
                    }
                }

                // ポップアップ表示用のカードテキスト
                if(iflink){
                    htmlSub += "    <div id=\"" + uniqueId + id + "\" class=\"window\">\n";
                    htmlSub += "    <table width=\"350\" cellspacing=\"0\">\n";
                    htmlSub += "    <tr><td style=\"text-align:left;\">　</td>\n";
                    htmlSub += "    <td style=\"text-align:right;\">\n";
                    htmlSub += "    [<a href=\"http://moncolle.wikiwiki.jp/?" + URLEncoder.encode("《" + card.getCardName() + "》","EUC-JP") + "\" target=\"_blank\">wiki</a>]&nbsp;";
                    htmlSub += "    <span style=\"cursor:pointer;\" onClick=\"document.getElementById('" + uniqueId + id + "').style.display = 'none';\">[×]</span>\n";
                    htmlSub += "    </td>\n";
                    htmlSub += "    </tr>\n";
                    htmlSub += "    <tr>\n";
                    htmlSub += "    <td colspan=\"2\" style=\"text-align:left;\">\n";
                    htmlSub += "    " + card.getCardText().replace("\n","<br>") + "\n";
                    htmlSub += "    </td>\n";
                    htmlSub += "    </tr>\n";
                    htmlSub += "    </table>\n";
                    htmlSub += "    </div>\n";
                }

                id++;
            }
            // 消耗品の後に装備品を並べる
            htmlFrame += consumeRow + equipmentRow;
        }

        if(battleSpells.size() != 0){
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<battleSpells.size() ; k++){
                set.add(((BattleSpell)battleSpells.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((BattleSpell)battleSpells.elementAt(index)).getCardName();
                while(index < battleSpells.size() && name.equals(((BattleSpell)battleSpells.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                BattleSpell card = (BattleSpell)battleSpells.elementAt(index - 1);
                // Battle spell rows reuse the unit attribute-to-class mapping and show the
                // attribute text itself in the fourth column.
                String flag = "";
                if("火".equals(card.getAttribute())){
                    flag = "hi";
                }else if("水".equals(card.getAttribute())){
                    flag = "mi";
                }else if("土".equals(card.getAttribute())){
                    flag = "tu";
                }else if("風".equals(card.getAttribute())){
                    flag = "ka";
                }else if("聖".equals(card.getAttribute())){
                    flag = "se";
                }else if("魔".equals(card.getAttribute())){
                    flag = "ma";
                }
                if(iflink){
                    htmlCardRow  = "      <tr>\n";
                    htmlCardRow += "        <td style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardNo() + "</td>\n";
                    htmlCardRow += "        <td><strong style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardName() + "</strong></td>\n";
                    htmlCardRow += "        <td>戦闘スペル</td>\n";
                    htmlCardRow += "        <td class=\"" + flag + "\">" + card.getAttribute()+ "</td>\n";
                    htmlCardRow += "        <td>" + count + "</td>\n";
                    htmlCardRow += "      </tr>\n";
                }else{
                    htmlCardRow  = "      <tr>\n";
                    htmlCardRow += "        <td>" + card.getCardNo() + "</td>\n";
                    htmlCardRow += "        <td><strong>" + card.getCardName() + "</strong></td>\n";
                    htmlCardRow += "        <td>戦闘スペル</td>\n";
                    htmlCardRow += "        <td class=\"" + flag + "\">" + card.getAttribute()+ "</td>\n";
                    htmlCardRow += "        <td>" + count + "</td>\n";
                    htmlCardRow += "      </tr>\n";
                }
                htmlFrame += htmlCardRow;

                // ポップアップ表示用のカードテキスト
                if(iflink){
                    htmlSub += "    <div id=\"" + uniqueId + id + "\" class=\"window\">\n";
                    htmlSub += "    <table width=\"350\" cellspacing=\"0\">\n";
                    htmlSub += "    <tr><td style=\"text-align:left;\">　</td>\n";
                    htmlSub += "    <td style=\"text-align:right;\">\n";
                    htmlSub += "    [<a href=\"http://moncolle.wikiwiki.jp/?" + URLEncoder.encode("《" + card.getCardName() + "》","EUC-JP") + "\" target=\"_blank\">wiki</a>]&nbsp;";
                    htmlSub += "    <span style=\"cursor:pointer;\" onClick=\"document.getElementById('" + uniqueId + id + "').style.display = 'none';\">[×]</span>\n";
                    htmlSub += "    </td>\n";
                    htmlSub += "    </tr>\n";
                    htmlSub += "    <tr>\n";
                    htmlSub += "    <td colspan=\"2\" style=\"text-align:left;\">\n";
                    htmlSub += "    " + card.getCardText().replace("\n","<br>") + "\n";
                    htmlSub += "    </td>\n";
                    htmlSub += "    </tr>\n";
                    htmlSub += "    </table>\n";
                    htmlSub += "    </div>\n";
                }

                id++;
            }
        }

        if(landforms.size() != 0){
            // カウント付
            TreeSet set = new TreeSet();
            for(int k=0 ; k<landforms.size() ; k++){
                set.add(((Landform)landforms.elementAt(k)).getCardName());
            }
            Vector setList = new Vector();
            setList.addAll(set);
            int index = 0;
            for (int i = 0; i < setList.size(); i++) {
                // 同じ名前のものをカウント
                int count = 0;
                String name = ((Landform)landforms.elementAt(index)).getCardName();
                while(index < landforms.size() && name.equals(((Landform)landforms.elementAt(index)).getCardName())){
                    count++;
                    index++;
                }
                Landform card = (Landform)landforms.elementAt(index - 1);
                // A null landform kind shows as an empty cell framed by non-breaking spaces rather
                // than the text null.
                String kind = card.getLandformKind();
                if(kind == null) kind = "";
                if(iflink){
                    htmlCardRow  = "      <tr>\n";
                    htmlCardRow += "        <td style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardNo() + "</td>\n";
                    htmlCardRow += "        <td><strong style=\"cursor:pointer;\" onClick=\"openWindow('" + uniqueId + id + "',event);\">" + card.getCardName() + "</strong></td>\n";
                    htmlCardRow += "        <td>地形</td>\n";
                    htmlCardRow += "        <td>&nbsp;" + kind + "&nbsp;</td>\n";
                    htmlCardRow += "        <td>" + count + "</td>\n";
                    htmlCardRow += "      </tr>\n";
                }else{
                    htmlCardRow  = "      <tr>\n";
                    htmlCardRow += "        <td>" + card.getCardNo() + "</td>\n";
                    htmlCardRow += "        <td><strong>" + card.getCardName() + "</strong></td>\n";
                    htmlCardRow += "        <td>地形</td>\n";
                    htmlCardRow += "        <td>&nbsp;" + kind + "&nbsp;</td>\n";
                    htmlCardRow += "        <td>" + count + "</td>\n";
                    htmlCardRow += "      </tr>\n";
                }
                htmlFrame += htmlCardRow;

                // ポップアップ表示用のカードテキスト
                if(iflink){
                    htmlSub += "    <div id=\"" + uniqueId + id + "\" class=\"window\">\n";
                    htmlSub += "    <table width=\"350\" cellspacing=\"0\">\n";
                    htmlSub += "    <tr><td style=\"text-align:left;\">　</td>\n";
                    htmlSub += "    <td style=\"text-align:right;\">\n";
                    htmlSub += "    [<a href=\"http://moncolle.wikiwiki.jp/?" + URLEncoder.encode("《" + card.getCardName() + "》","EUC-JP") + "\" target=\"_blank\">wiki</a>]&nbsp;";
                    htmlSub += "    <span style=\"cursor:pointer;\" onClick=\"document.getElementById('" + uniqueId + id + "').style.display = 'none';\">[×]</span>\n";
                    htmlSub += "    </td>\n";
                    htmlSub += "    </tr>\n";
                    htmlSub += "    <tr>\n";
                    htmlSub += "    <td colspan=\"2\" style=\"text-align:left;\">\n";
                    htmlSub += "    " + card.getCardText().replace("\n","<br>") + "\n";
                    htmlSub += "    </td>\n";
                    htmlSub += "    </tr>\n";
                    htmlSub += "    </table>\n";
                    htmlSub += "    </div>\n";
                }

                id++;
            }
        }

        htmlFrame += "      </table>\n";
        htmlFrame += "    </div>\n";

        ret += htmlFrame;
        // The popups are appended after the closing div, so the caller receives table and popups
        // in one string.
        ret += htmlSub;

        return ret;
    }

    /*
     * デック詳細
     */
    public String toStringDeckDetails(){
        // ユニットレベル
        int[] level = new int[11];
        // ユニット条件
        int itemSlotBlack = 0; // ■
        int itemSlotWhite = 0; // □
        int itemSlotBullet = 0; // 弾
        // Levels are used directly as array indexes, so every unit level must lie between 0 and
        // 10, or the count step throws ArrayIndexOutOfBoundsException.
        for(int i=0;i<11;i++){
            level[i] = 0;
        }
        // ユニット属性
        int unitFire = 0;
        int unitWater = 0;
        int unitEarth = 0;
        int unitWind = 0;
        int unitHoly = 0;
        int unitDark = 0;
        String spellLimits = "";
        // One pass over units gathers levels, attribute counts, item-slot counts and the joined
        // spell-slot text together.
        for(int i=0;i<units.size();i++){
            Unit unit = (Unit)units.elementAt(i);
            // ユニットレベル
            level[unit.level]++;
            // ユニット属性
            if(unit.getAttribute().indexOf("火")>=0){
                unitFire++;
            }
            if(unit.getAttribute().indexOf("水")>=0){
                unitWater++;
            }
            if(unit.getAttribute().indexOf("土")>=0){
                unitEarth++;
            }
            if(unit.getAttribute().indexOf("風")>=0){
                unitWind++;
            }
            if(unit.getAttribute().indexOf("聖")>=0){
                unitHoly++;
            }
            if(unit.getAttribute().indexOf("魔")>=0){
                unitDark++;
            }
            // ユニット条件
            if(unit.standingAbility!=null){
                // アイテムの枠
                if(unit.standingAbility.isItemLimit()){
                    // A limit that parses as an integer counts entirely as ■ slots; any other text
                    // is counted symbol by symbol. Example: "3" adds 3 to the ■ count, while "■■□"
                    // adds 2 to the ■ count and 1 to the □ count.
                    String limit = unit.standingAbility.getItemLimit();
                    int pos = 0;
                    try{
                        pos = Integer.parseInt(limit);
                        itemSlotBlack += pos;
                    }catch(NumberFormatException e){
                        // ■
                        pos = limit.length();
                        // Each count is the length lost when every copy of the symbol is removed;
                        // each symbol is one char, so that is its number of occurrences. Example:
                        // "■弾■" has length 3 and removing ■ leaves length 1, so 2 are added.
                        itemSlotBlack += limit.length() - limit.replace("■","").length();
                        // □
                        itemSlotWhite += limit.length() - limit.replace("□","").length();
                        // 弾
                        itemSlotBullet += limit.length() - limit.replace("弾","").length();
                    }
                }
                // 戦闘スペルの枠
                if(unit.standingAbility.isSpellLimit()){
                    // Spell limits from all units are joined into one string and counted per
                    // attribute character below, so a limit of "火火" adds 2 to the fire slot count.
                    spellLimits += unit.standingAbility.getSpellLimit();
                }
            }
        }
        int sumLevel = 0;
        String results = "";
        // ユニット数を表示
        results += "□ユニット(" + units.size() + ")□\n";
        // レベル
        for(int i=10;i>=0;i--){
            if(level[i]>0){
                results += "Lv" + i + "：" + level[i] + "\n";
                sumLevel += (level[i] * i);
            }
        }
        results += "合計Lv：" + sumLevel + "\n";
        // 属性
        results += "火：" + unitFire + "\n";
        results += "水：" + unitWater + "\n";
        results += "土：" + unitEarth + "\n";
        results += "風：" + unitWind + "\n";
        results += "聖：" + unitHoly + "\n";
        results += "魔：" + unitDark + "\n";
        // ユニット限定効果
        // アイテムの枠
        results += "アイテム枠：" + (itemSlotBlack + itemSlotWhite + itemSlotBullet) + "\n";
        results += "　■：" + itemSlotBlack + "、□：" + itemSlotWhite + "、弾：" + itemSlotBullet + "\n";
        // 戦闘スペルの枠
        results += "火枠：" + (spellLimits.length() - spellLimits.replace("火","").length()) + "\n";
        results += "水枠：" + (spellLimits.length() - spellLimits.replace("水","").length()) + "\n";
        results += "土枠：" + (spellLimits.length() - spellLimits.replace("土","").length()) + "\n";
        results += "風枠：" + (spellLimits.length() - spellLimits.replace("風","").length()) + "\n";
        results += "聖枠：" + (spellLimits.length() - spellLimits.replace("聖","").length()) + "\n";
        results += "魔枠：" + (spellLimits.length() - spellLimits.replace("魔","").length()) + "\n";
        results += "＊枠：" + (spellLimits.length() - spellLimits.replace("＊","").length()) + "\n";

        // アイテム
        results += "□アイテム(" + items.size() + ")□\n";
        // コスト
        results += "コスト：" + items.size() + "\n";
        // 戦闘スペル
        int spellFire = 0;
        int spellWater = 0;
        int spellEarth = 0;
        int spellWind = 0;
        int spellHoly = 0;
        int spellDark = 0;
        String spellConditions = "";
        // Battle spell attributes are counted by substring like unit attributes, and each spell's
        // condition text is appended to spellConditions. Each cost below is the number of times
        // its character appears across all conditions. Example: conditions "火" and "火水" give a
        // fire cost of 2 and a water cost of 1.
        for(int i=0;i<battleSpells.size();i++){
            BattleSpell spell = (BattleSpell)battleSpells.elementAt(i);
            // 属性
            if(spell.getAttribute().indexOf("火")>=0){
                spellFire++;
            }
            if(spell.getAttribute().indexOf("水")>=0){
                spellWater++;
            }
            if(spell.getAttribute().indexOf("土")>=0){
                spellEarth++;
            }
            if(spell.getAttribute().indexOf("風")>=0){
                spellWind++;
            }
            if(spell.getAttribute().indexOf("聖")>=0){
                spellHoly++;
            }
            if(spell.getAttribute().indexOf("魔")>=0){
                spellDark++;
            }
            // 条件
            spellConditions += spell.condition;
        }
        // 戦闘スペル数を表示
        results += "□戦闘スペル(" + battleSpells.size() + ")□\n";
        // 属性
        results += "火：" + spellFire + "\n";
        results += "水：" + spellWater + "\n";
        results += "土：" + spellEarth + "\n";
        results += "風：" + spellWind + "\n";
        results += "聖：" + spellHoly + "\n";
        results += "魔：" + spellDark + "\n";
        // 条件
        results += "火コスト：" + (spellConditions.length() - spellConditions.replace("火","").length()) + "\n";
        results += "水コスト：" + (spellConditions.length() - spellConditions.replace("水","").length()) + "\n";
        results += "土コスト：" + (spellConditions.length() - spellConditions.replace("土","").length()) + "\n";
        results += "風コスト：" + (spellConditions.length() - spellConditions.replace("風","").length()) + "\n";
        results += "聖コスト：" + (spellConditions.length() - spellConditions.replace("聖","").length()) + "\n";
        results += "魔コスト：" + (spellConditions.length() - spellConditions.replace("魔","").length()) + "\n";

        return results;
    }

    /*
     * ユニット詳細
     */
    public String toStringUnitDetails(){
        // ユニットレベル
        int[] level = new int[11];
        // ユニット条件
        int itemSlotBlack = 0; // ■
        int itemSlotWhite = 0; // □
        int itemSlotBullet = 0; // 弾
        for(int i=0;i<11;i++){
            level[i] = 0;
        }
        // ユニット属性
        int unitFire = 0;
        int unitWater = 0;
        int unitEarth = 0;
        int unitWind = 0;
        int unitHoly = 0;
        int unitDark = 0;
        String spellLimits = "";
        // Repeats the unit half of toStringDeckDetails step for step, so the shared lines of both
        // outputs agree only while the two copies are changed together.
        for(int i=0;i<units.size();i++){
            Unit unit = (Unit)units.elementAt(i);
            // ユニットレベル
            level[unit.level]++;
            // ユニット属性
            if(unit.getAttribute().indexOf("火")>=0){
                unitFire++;
            }
            if(unit.getAttribute().indexOf("水")>=0){
                unitWater++;
            }
            if(unit.getAttribute().indexOf("土")>=0){
                unitEarth++;
            }
            if(unit.getAttribute().indexOf("風")>=0){
                unitWind++;
            }
            if(unit.getAttribute().indexOf("聖")>=0){
                unitHoly++;
            }
            if(unit.getAttribute().indexOf("魔")>=0){
                unitDark++;
            }
            // ユニット条件
            if(unit.standingAbility!=null){
                // アイテムの枠
                if(unit.standingAbility.isItemLimit()){
                    String limit = unit.standingAbility.getItemLimit();
                    int pos = 0;
                    try{
                        pos = Integer.parseInt(limit);
                        itemSlotBlack += pos;
                    }catch(NumberFormatException e){
                        // ■
                        pos = limit.length();
                        itemSlotBlack += limit.length() - limit.replace("■","").length();
                        // □
                        itemSlotWhite += limit.length() - limit.replace("□","").length();
                        // 弾
                        itemSlotBullet += limit.length() - limit.replace("弾","").length();
                    }
                }
                // 戦闘スペルの枠
                if(unit.standingAbility.isSpellLimit()){
                    spellLimits += unit.standingAbility.getSpellLimit();
                }
            }
        }
        int sumLevel = 0;
        String results = "";
        // ユニット数を表示
        results += "□ユニット(" + units.size() + ")□\n";
        // レベル
        for(int i=10;i>=0;i--){
            if(level[i]>0){
                results += "Lv" + i + "：" + level[i] + "\n";
                sumLevel += (level[i] * i);
            }
        }
        results += "合計Lv：" + sumLevel + "\n";
        // 属性
        results += "火：" + unitFire + "\n";
        results += "水：" + unitWater + "\n";
        results += "土：" + unitEarth + "\n";
        results += "風：" + unitWind + "\n";
        results += "聖：" + unitHoly + "\n";
        results += "魔：" + unitDark + "\n";
        // ユニット限定効果
        // アイテムの枠
        results += "アイテム枠：" + (itemSlotBlack + itemSlotWhite + itemSlotBullet) + "\n";
        results += "　■：" + itemSlotBlack + "、□：" + itemSlotWhite + "、弾：" + itemSlotBullet + "\n";
        // 戦闘スペルの枠
        results += "火枠：" + (spellLimits.length() - spellLimits.replace("火","").length()) + "\n";
        results += "水枠：" + (spellLimits.length() - spellLimits.replace("水","").length()) + "\n";
        results += "土枠：" + (spellLimits.length() - spellLimits.replace("土","").length()) + "\n";
        results += "風枠：" + (spellLimits.length() - spellLimits.replace("風","").length()) + "\n";
        results += "聖枠：" + (spellLimits.length() - spellLimits.replace("聖","").length()) + "\n";
        results += "魔枠：" + (spellLimits.length() - spellLimits.replace("魔","").length()) + "\n";
        results += "＊枠：" + (spellLimits.length() - spellLimits.replace("＊","").length()) + "\n";

        // ★種族数
        results += "種族数：\n";
        // Collects distinct races in order of first appearance, taking the second race only when
        // it is not null; Vector.indexOf compares with equals, so races with equal text count as
        // one.
        Vector kinds = new Vector();
        for(int i=0;i<units.size();i++){
            Unit unit = (Unit)units.elementAt(i);
            // 重複しないように格納（種族）
            if(kinds.indexOf(unit.getRace())==-1){
                kinds.add(unit.getRace());
            }
            // 重複しないように格納（種族２）
            if(unit.getRace2()!=null && kinds.indexOf(unit.getRace2())==-1){
                kinds.add(unit.getRace2());
            }
        }
        // kindNums runs parallel to kinds: the count for the race at position p of kinds is
        // kindNums[p].
        int[] kindNums = new int[kinds.size()];

        for(int i=0;i<kinds.size();i++){
            kindNums[i] = 0;
        }

        for(int i=0;i<units.size();i++){

            Unit unit = (Unit)units.elementAt(i);
            // 種族数
            kindNums[kinds.indexOf(unit.getRace())]++;
            if(unit.getRace2()!=null){
                kindNums[kinds.indexOf(unit.getRace2())]++;
            }

        }

        for(int i=0;i<kinds.size();i++){
            // Races print in first-appearance order, one per line with its count. Example: units
            // with races A, B plus A, and A give A：3 and then B：1.
            results += (String)kinds.elementAt(i) + "：" + kindNums[i] + "\n";
        }

        return results;
    }

    /*
     * JavaScriptによるデッキ登録用スクリプト出力
     */
    public String toStringDuelPortalScript(){
        // Builds one string that starts with javascript: and, run in a page, calls add for extra
        // rows, looks up the cardname, num and group2 fields by name, fills them and shows an
        // alert. Only consecutive cards with equal card numbers merge into one entry; copies
        // separated by other cards become separate entries.
        String script = "";

        String phrase = "";

        // 種別毎の先頭の入力欄番号
        int unitNo = 1;
        // Each section writes from its own starting position, and every add call for a section
        // moves the start of each later section by 3. Example: 2 distinct units give l = 1, so
        // units fill positions 1 and 2, and battle spells then start at 5, items at 6 and
        // landforms at 7.
        int spellNo = 2;
        int itemNo = 3;
        int landformNo = 4;

        // ユニット
        int i = 0;
        if(units.size() >= 1){
            String prevCardNo = "";
            Unit prevCard = new Unit();
            int cardNum = 0;
            for(int j=0;j<units.size();j++){
                Unit nextCard = (Unit)units.elementAt(j);
                // A card whose number equals the previous one adds to the running count; a new
                // number first flushes the previous entry, except at j = 0, where prevCard is only
                // the placeholder created above.
                if(prevCardNo.equals(nextCard.getCardNo())){
                    cardNum++;
                }else{
                    if(j!=0){
                        // Each entry sets three fields at position unitNo + i: the name and number
                        // inside 《 and 》 separated by ／, the copy count, and the attribute; i then
                        // moves to the next position.
                        phrase += "cardname[" + (unitNo + i) + "].value = '《" + prevCard.getCardName() + "／" + prevCard.getCardNo() + "》';";
                        phrase += "num[" + (unitNo + i) + "].value = " + cardNum + ";";
                        phrase += "group2[" + (unitNo + i) + "].value = '" + prevCard.getAttribute() + "';";
                        i++;
                    }

                    prevCardNo = nextCard.getCardNo();
                    prevCard = nextCard;
                    cardNum = 1;
                }
            }

            // The last run never meets a differing number inside the loop, so it is flushed here;
            // the section runs only for a non-empty list, so prevCard is a real card by now.
            phrase += "cardname[" + (unitNo + i) + "].value = '《" + prevCard.getCardName() + "／" + prevCard.getCardNo() + "》';";
            phrase += "num[" + (unitNo + i) + "].value = " + cardNum + ";";
            phrase += "group2[" + (unitNo + i) + "].value = '" + prevCard.getAttribute() + "';";
            i++;

            // 入力欄の追加（3欄単位）
            int l = (int)Math.floor((i+1)/3);
            for(int k=0;k<l;k++){
                script += "add('ユニット');";
            }

            spellNo += l*3;
            itemNo += l*3;
            landformNo += l*3;
        }

        i = 0;
        // Battle spells repeat the unit steps with spellNo as the base; their added rows push only
        // items and landforms further.
        if(battleSpells.size() >= 1){
            String prevCardNo = "";
            BattleSpell prevCard = new BattleSpell();
            int cardNum = 0;
            for(int j=0;j<battleSpells.size();j++){
                BattleSpell nextCard = (BattleSpell)battleSpells.elementAt(j);
                if(prevCardNo.equals(nextCard.getCardNo())){
                    cardNum++;
                }else{
                    if(j!=0){
                        phrase += "cardname[" + (spellNo + i) + "].value = '《" + prevCard.getCardName() + "／" + prevCard.getCardNo() + "》';";
                        phrase += "num[" + (spellNo + i) + "].value = " + cardNum + ";";
                        phrase += "group2[" + (spellNo + i) + "].value = '" + prevCard.getAttribute() + "';";
                        i++;
                    }

                    prevCardNo = nextCard.getCardNo();
                    prevCard = nextCard;
                    cardNum = 1;
                }
            }

            phrase += "cardname[" + (spellNo + i) + "].value = '《" + prevCard.getCardName() + "／" + prevCard.getCardNo() + "》';";
            phrase += "num[" + (spellNo + i) + "].value = " + cardNum + ";";
            phrase += "group2[" + (spellNo + i) + "].value = '" + prevCard.getAttribute() + "';";
            i++;

            int l = (int)Math.floor((i+1)/3);
            for(int k=0;k<l;k++){
                script += "add('戦闘スペル');";
            }

            itemNo += l*3;
            landformNo += l*3;
        }

        i = 0;
        if(items.size() >= 1){
            String prevCardNo = "";
            Item prevCard = new Item();
            int cardNum = 0;
            for(int j=0;j<items.size();j++){
                Item nextCard = (Item)items.elementAt(j);
                if(prevCardNo.equals(nextCard.getCardNo())){
                    cardNum++;
                }else{
                    if(j!=0){
                        phrase += "cardname[" + (itemNo + i) + "].value = '《" + prevCard.getCardName() + "／" + prevCard.getCardNo() + "》';";
                        phrase += "num[" + (itemNo + i) + "].value = " + cardNum + ";";
                        // Item entries set group2 from the kind string, and a kind matching
                        // neither constant leaves group2 unset for that entry.
                        if(prevCard.getItemKind().equals(MCML_TAG_CONSUME)){
                            phrase += "group2[" + (itemNo + i) + "].value = '消耗品';";
                        }
                        if(prevCard.getItemKind().equals(MCML_TAG_EQUIPMENT)){
                            phrase += "group2[" + (itemNo + i) + "].value = '装備品';";
                        }
                        i++;
                    }

                    prevCardNo = nextCard.getCardNo();
                    prevCard = nextCard;
                    cardNum = 1;
                }
            }

            phrase += "cardname[" + (itemNo + i) + "].value = '《" + prevCard.getCardName() + "／" + prevCard.getCardNo() + "》';";
            phrase += "num[" + (itemNo + i) + "].value = " + cardNum + ";";
            if(prevCard.getItemKind().equals(MCML_TAG_CONSUME)){
                phrase += "group2[" + (itemNo + i) + "].value = '消耗品';";
            }
            if(prevCard.getItemKind().equals(MCML_TAG_EQUIPMENT)){
                phrase += "group2[" + (itemNo + i) + "].value = '装備品';";
            }
            i++;

            int l = (int)Math.floor((i+1)/3);
            for(int k=0;k<l;k++){
                script += "add('アイテム');";
            }

            landformNo += l*3;
        }

        i = 0;
        // Landform entries set no group2 value, and their added rows shift no later section
        // because none follows.
        if(landforms.size() >= 1){
            String prevCardNo = "";
            Landform prevCard = new Landform();
            int cardNum = 0;
            for(int j=0;j<landforms.size();j++){
                Landform nextCard = (Landform)landforms.elementAt(j);
                if(prevCardNo.equals(nextCard.getCardNo())){
                    cardNum++;
                }else{
                    if(j!=0){
                        phrase += "cardname[" + (landformNo + i) + "].value = '《" + prevCard.getCardName() + "／" + prevCard.getCardNo() + "》';";
                        phrase += "num[" + (landformNo + i) + "].value = " + cardNum + ";";
                        i++;
                    }

                    prevCardNo = nextCard.getCardNo();
                    prevCard = nextCard;
                    cardNum = 1;
                }
            }

            phrase += "cardname[" + (landformNo + i) + "].value = '《" + prevCard.getCardName() + "／" + prevCard.getCardNo() + "》';";
            phrase += "num[" + (landformNo + i) + "].value = " + cardNum + ";";
            i++;

            int l = (int)Math.floor((i+1)/3);
            for(int k=0;k<l;k++){
                script += "add('地形');";
            }
        }

        // These lookups sit after the add calls and before every assignment, so the assignments
        // index lists taken after the rows were added.
        script += "cardname = document.getElementsByName('cardname');";
        script += "num = document.getElementsByName('num');";
        script += "group2 = document.getElementsByName('group2');";

        // The javascript: prefix goes in front of the add calls and lookups, and the alert comes
        // last, after every assignment.
        phrase = "javascript:" + script + phrase;
        phrase = phrase + "alert('登録完了');";

        return phrase;

    }
    /*
     * アイテム詳細
     */
    public String toStringItemDetails(){
        // Reports only the item count, printing it twice: once as the section size and once as the
        // cost line.
        String results = "";

        // アイテム
        results += "□アイテム(" + items.size() + ")□\n";
        // コスト
        results += "コスト：" + items.size() + "\n";

        return results;
    }

    /*
     * 戦闘スペル詳細
     */
    public String toStringBattleSpellDetails(){
        // 戦闘スペル
        int spellFire = 0;
        int spellWater = 0;
        int spellEarth = 0;
        int spellWind = 0;
        int spellHoly = 0;
        int spellDark = 0;
        String spellConditions = "";
        // Counts attributes by substring, so a spell whose attribute holds two of the characters
        // counts toward both; the conditions are joined for the per-character cost counts below.
        for(int i=0;i<battleSpells.size();i++){
            BattleSpell spell = (BattleSpell)battleSpells.elementAt(i);
            // 属性
            if(spell.getAttribute().indexOf("火")>=0){
                spellFire++;
            }
            if(spell.getAttribute().indexOf("水")>=0){
                spellWater++;
            }
            if(spell.getAttribute().indexOf("土")>=0){
                spellEarth++;
            }
            if(spell.getAttribute().indexOf("風")>=0){
                spellWind++;
            }
            if(spell.getAttribute().indexOf("聖")>=0){
                spellHoly++;
            }
            if(spell.getAttribute().indexOf("魔")>=0){
                spellDark++;
            }
            // 条件
            spellConditions += spell.condition;
        }
        // 戦闘スペル数を表示
        String results = "";
        // The output matches the battle spell half of toStringDeckDetails line for line, so both
        // stay consistent only while they are changed together.
        results += "□戦闘スペル(" + battleSpells.size() + ")□\n";
        // 属性
        results += "火：" + spellFire + "\n";
        results += "水：" + spellWater + "\n";
        results += "土：" + spellEarth + "\n";
        results += "風：" + spellWind + "\n";
        results += "聖：" + spellHoly + "\n";
        results += "魔：" + spellDark + "\n";
        // 条件
        results += "火コスト：" + (spellConditions.length() - spellConditions.replace("火","").length()) + "\n";
        results += "水コスト：" + (spellConditions.length() - spellConditions.replace("水","").length()) + "\n";
        results += "土コスト：" + (spellConditions.length() - spellConditions.replace("土","").length()) + "\n";
        results += "風コスト：" + (spellConditions.length() - spellConditions.replace("風","").length()) + "\n";
        results += "聖コスト：" + (spellConditions.length() - spellConditions.replace("聖","").length()) + "\n";
        results += "魔コスト：" + (spellConditions.length() - spellConditions.replace("魔","").length()) + "\n";

        return results;
    }
}
