import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import britemex.MonsterCollection;
import britemex.SpecialAbility;
import britemex.StandingAbility;
import britemex.Unit;


/**
 * This window filters the loaded units by the conditions picked in its combo boxes. A unit must
 * meet every active condition to be listed.
 */
public class DeckBuilder extends JFrame{
    /**
     * This must be set before searchUnit, which calls getUnits on it without a null check.
     */
    private MonsterCollection moncole = null;
    /**
     * These are race names in raceBox order, without its leading "all" entry. searchUnit indexes
     * this with the box index minus one.
     */
    private Vector races = new Vector();
    /**
     * The combo boxes start as null and searchUnit dereferences them without checks, so they must
     * be built first. Most of them have a wildcard item, either "全" or the box's own label, that
     * turns their filter off.
     */
    private JComboBox attributeBox = null; //属性
    private JComboBox raceBox = null; //種族
    private JComboBox raceSpeBox = null; //種族特科
    private JComboBox levelBox = null; //LV
    private JComboBox comLevelBox = null;
    private JComboBox comDirectSummonBox = null;//直接召喚
    private JComboBox heroBox = null; //勇者
    private JComboBox comHeroBox = null;
    private JComboBox attackBox = null; //攻
    private JComboBox comAttackBox = null;
    private JComboBox defenseBox = null; //守
    private JComboBox comDefenseBox = null;
    private JComboBox advanceTypeBox = null; //進化系統
    private JComboBox initiativeBox = null; //イ
    private JComboBox itemLimitBox = null; //ア
    private JComboBox itemLimitBox2 = null; //ア2
    private JComboBox spellLimitBox = null; //ス
    private JComboBox spellLimitBox2 = null; //ス2
    private JComboBox spellLimitBox3 = null; //ス枠
    private JComboBox chargeBox = null; //チャ
    private JComboBox defenderBox = null; //ディ
    private JComboBox resistanceBox = null; //耐性
    private JComboBox modeBox = null;//型モード
    private JComboBox timingBox = null;//タイミング
    

    // 各コンボボックスの条件にすべて合うユニットを探し、表に表示して返す
    public Vector searchUnit(){
        Vector resultUnit = new Vector();  //探索結果のunitの配列
        Vector units = moncole.getUnits(); //読み込んだすべてのユニット。実質マスタデータ
        // The results keep the order of getUnits. An empty collection gives an empty result.
        for(int i = 0; i < units.size(); i++){
            Unit unit = (Unit)units.elementAt(i); //i番目のユニットを取り出す
            
            // Every filter after this only clears equals and never sets it back. The filters can
            // therefore be reordered freely, and a unit rejected by equalsCard stays rejected.
            boolean equals = equalsCard(unit);
            
            //属性による絞り込み
            if(attributeBox.getSelectedIndex() != 0){
                if (!unit.getAttribute().equals((String)attributeBox.getSelectedItem())){
                    equals = false;
                }
            }
            
            //種族による絞り込み
            int rs = raceBox.getSelectedIndex();
            // Index 0 of raceBox is the "all" entry, so races holds the names shifted by one: item
            // rs corresponds to races[rs-1]. A two-race unit passes when either race matches.
            if(rs != 0){
                String race = unit.getRace();
                String race2 = unit.getRace2();
                
                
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
                // Wrapping the name in brackets makes the substring test match whole race names
                // only, so "【A】" is not found in "【AB】". An item that lists several bracketed
                // races matches any of them.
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
                // "全" turns the filter off. Any other item must parse as an integer, or parseInt
                // throws. A comparator other than 同じ, 以上 or 以下 adds no condition.
                int ul = unit.getLevel();
                int ls = Integer.parseInt((String)levelBox.getSelectedItem());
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
                    // Written as hs > hu, this rejects a hero grade below the selected one, the
                    // same rule as the other "以上" checks.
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
            // This check runs even when attackBox shows "全". It compares attack with the unit's
            // own level, so attack 2 at level 3 fails. With "LV以上" the number in attackBox is
            // still parsed, but none of the three comparisons above uses it.
            if( ((String)comAttackBox.getSelectedItem()).equals("LV以上")){
                int lu = unit.getLevel();
                if(au < lu){
                    equals = false;
                }
                
            }
            
            
            
            // 守による絞り込み
            int du = unit.getDefense();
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
            
            // As with attack, defense must be at least the unit's level, whatever defenseBox
            // shows.
            if( ((String)comDefenseBox.getSelectedItem()).equals("LV以上")){
                int lu = unit.getLevel();
                if(du < lu){
                    equals = false;
                }
                
            }
            
            
            // 進化による絞り込み
            if(!"全".equals((String)advanceTypeBox.getSelectedItem())){
                // The advance type must equal the selected text exactly.
                if(!((String)advanceTypeBox.getSelectedItem()).equals(unit.getAdvanceType())){
                    equals = false;
                }
            }
            
            
            // This is fetched once and shared by all the standing-ability filters below. null
            // means the unit has none.
            StandingAbility su = unit.getStandingAbility(); //スタンディングアビリティ
            String is = ""; //イニシアチブ選択
            //イ
            is = (String)initiativeBox.getSelectedItem();
            
            // Each standing-ability box uses its own label, here "イ", to mean no filter. Choosing
            // "無" accepts units with no standing ability, or with one that lacks initiative. Any
            // other choice rejects both kinds.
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
                            // Each exact option matches a single value. The option strings are
                            // full-width and must match the box items character for character.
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
            // "無" accepts units with no standing ability or no item limit. The count options
            // reject both.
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
                            // A numeric limit is used as the count as it is. Otherwise the count
                            // is the string length, so "■■" counts as 2 and "3" counts as 3.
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
            if(!is.equals("ア2")){
                // Unlike the other standing-ability filters, this one has no "無" option. A unit
                // without a standing ability fails whichever option is chosen.
                if(su == null){ //スタンディングアビリティ無し
                    equals = false;
                }else{
                    String s = "";
                    int il = 0;
                    boolean num = true;
                    if(su.isItemLimit()){
                        s = su.getItemLimit();
                    }
                    // When there is no item limit, s stays empty and parseInt rejects it. The
                    // limit is then treated as non-numeric with length zero, and it fails every
                    // symbol option.
                    try{
                        il = Integer.parseInt(s);
                    }catch(NumberFormatException e){
                        il = s.length();
                        num = false;
                    }
                    
                    // A purely numeric limit fails "□" and "弾" but is let through for "■".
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
            // is2 is only read inside this branch, so the second spell box has no effect while the
            // first still shows its label "ス".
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
                            // When both spell boxes pick the same element, the limit must hold
                            // that character twice in a row. So "火火" passes a "火" and "火" pick,
                            // but "火水火" does not. For "＊" the pair "＊＊" is required.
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
                                // Different picks are checked one at a time, and each needs at
                                // least one occurrence. An is2 value that names no element, such
                                // as its own label "ス2", adds no condition.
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
            if(!is.equals("ス枠")){
                
                // There is no "無" option here. A unit without a standing ability, or without a
                // spell limit, fails any slot choice.
                if(su == null){ //スタンディングアビリティ無し
                    equals = false;
                }else{
                    if(su.isSpellLimit()){
                        if(is.equals("1つ以上")){
                            // スペル制限があれば通過
                        }else if(is.equals("2つ以上")){
                            // The slot count is the character length of the spell limit, so "Nつ以上"
                            // needs a length of at least N. "火水土" passes "3つ以上" but fails "4つ以上".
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
                            // Options ＋1 to ＋6 require exactly that charge. A unit without charge
                            // fails every option except "無".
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
                            // This follows the same scheme as charge: an exact value for ＋1 to ＋6,
                            // and any positive value for ＋Ｘ.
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
                            // "Ｘ" accepts any resistance. Any other item must occur as a substring
                            // of the resistance text.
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
            String mode = (String)modeBox.getSelectedItem();
            String timing = (String)timingBox.getSelectedItem();
            
            // res becomes true as soon as any one special ability matches. A unit passes when at
            // least one of its abilities fits the mode and timing, and later abilities never reset
            // it to false, except under mode "無".
            boolean res = false;
            // A unit with no special abilities passes only when there is no mode or timing
            // restriction, or when the mode is "無". With mode "無" it passes whatever timing is
            // selected.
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
                        // Timing "無" means an ability whose timing is null.
                        if(sa.getTiming() == null){
                            res = true;
                        }
                    }else{ 
                        if(timing.equals(sa.getTiming())){  //タイミングも条件一致
                            res = true;
                        }
                    }
                }else if(mode.equals("無")){ //効果モード無指定のとき
                    
                      // Mode "無" rejects every unit that has at least one special ability. res was
                      // already false and stays false across all abilities.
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
                        
                        // Both sides are joined strings. They are equal when the selected mode and
                        // timing together spell out the ability's mode and timing.
                        String iam = mode + timing; //プルダウンで指定したモードとタイミング
                        String value = sa.getMode()+  sa.getTiming();//SpecialAbilityのモードとタイミング
                        
                        if (iam.equals(value)){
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
        // The results are shown before they are returned. The caller gets the same Vector that was
        // passed here.
        paintTable(resultUnit);

        return resultUnit;
    }
}
