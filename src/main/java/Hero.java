/*
 * Holds the class table, indexed by class id (names, descriptions, hire costs, groups, promotion
 * targets, portraits, flash colours, flags), and each member's state built from it. A Hero starts
 * from base values set by its class and talent, grows through levelUp and promote, and recalcStats
 * folds its own values, its equipment with durability above zero and any active boost into the
 * stats array and maxHp. Every method that changes a stat ends by calling recalcStats, which also
 * lowers hp when it exceeds the new maxHp.
 */
import java.util.Vector;

import javax.microedition.lcdui.Image;

// A member of the party (or a summoned unit), and the class table for class ids 0..51
public class Hero
{
    /**
     * Bits combined in FLAGS: for example 3 is RECRUIT and PICK, 5 is RECRUIT and MAGIC, 4 is
     * MAGIC alone, and 7 is all three.
     */
    static final int RECRUIT = 1;
    static final int PICK = 2;
    static final int MAGIC = 4;

    static final String[] NAMES = {
        "剑士",
        "大剑士",
        "重甲兵",
        "圣骑士",
        "狂战士",
        "斧兵",
        "骑士",
        "盗贼",
        "天马骑士",
        "骑兵",
        "山贼",
        "弓箭手",
        "弓骑兵",
        "神射手",
        "下忍",
        "刺客",
        "见习法师",
        "风语者",
        "飞龙骑士",
        "忍者",
        "牧师",
        "元素法师",
        "巫师",
        "召唤师",
        "黑暗大法师",
        "亡灵法师",
        "黑暗弓箭手",
        "骷髅战士",
        "火元素",
        "暗杀者",
        "影舞者",
        "剑圣",
        "斧王",
        "重斧兵",
        "剑豪",
        "上忍",
        "重枪兵",
        "黑暗法师",
        "大主教",
        "大召唤师",
        "大魔导师",
        "高级黑暗弓箭手",
        "高级骷髅战士",
        "斧骑士",
        "重骑士",
        "皇家骑士",
        "火龙",
        "冰龙",
        "雷龙",
        "地龙",
        "黑龙",
        "圣龙"
    };

    static final String[] DESCRIPTIONS = {
        "手持单手剑的基础步兵，攻守均衡，容易上手。",
        "挥舞双手巨剑的猛士，攻击力惊人但防御稍弱。",
        "身披重甲、手持塔盾的重装步兵，防御极高但移动缓慢。",
        "受圣光祝福的骑士，持光明十字盾冲锋，无法使用受诅咒的武器。",
        "挥舞巨斧的狂暴战士，必杀率极高，不惧伤痛。",
        "使用战斧的步兵，力量出众，身手也算灵活。",
        "骑马持枪的正规骑士，手持壁垒之盾，冲锋能力强。",
        "行动敏捷的短剑使用者，擅长闪避与偷袭。",
        "骑乘天马翱翔天空的枪骑士，可飞越地形，速度极快。",
        "骑马持枪的见习骑士，移动力高，适合冲锋突击。",
        "盘踞山林的草莽斧手，出身粗野但力大无穷。",
        "使用弓箭远程攻击的步兵，近身时较为脆弱。",
        "骑马射箭的骑士，兼具机动力与远程火力。",
        "百步穿杨的弓术大师，能驾驭野蛮人长弓等专属强弓。",
        "初入忍道的剑士，身手敏捷，善于隐蔽行动。",
        "潜行暗处的杀手，一击致命，惯用刺客兵刃。",
        "初学魔法的学徒，会火球术和简单治疗，可走元素或神圣之路。",
        "能聆听风之语言的法师，乘风飞行，擅长唤风与风蚀魔法。",
        "驾驭飞龙的骑士，攻守兼备，称霸天空。",
        "精通忍术的暗杀者，速度与闪避出类拔萃。",
        "侍奉光明的神职者，擅长治疗、驱散与光之箭。",
        "掌握冰、火、雷元素的法师，攻击魔法威力强大。",
        "研习黑暗魔法的学徒，会暗影腐蚀与催眠之术。",
        "能召唤骷髅、亡灵、火元素乃至巨龙作战的法师。",
        "黑暗魔法的巅峰，能施展末日审判与厄运降临，令人闻风丧胆。",
        "被召唤而来的不死法师，以火焰魔法攻击敌人。（召唤生物，不可雇佣）",
        "从冥界召唤的骷髅射手，以弓箭远程攻击。（召唤生物，不可雇佣）",
        "从冥界召唤的持剑盾骷髅兵。（召唤生物，不可雇佣）",
        "召唤而来的火焰精灵，以火之心焚烧敌人。（召唤生物，不可雇佣）",
        "刺客之道的顶点，来无影去无踪。",
        "在刀光剑影中起舞的剑客，连击凌厉。",
        "双手剑术臻于化境的剑客，一剑可断山岳。",
        "狂战士中的王者，双手巨斧所向披靡。",
        "手持战斧与盾牌的重装步兵，攻守兼备。",
        "剑士的进阶，剑盾并用，剑技纯熟。",
        "忍者的最高阶，来去如风，斩敌于无形。",
        "手持长枪与巨盾的方阵步兵，防御坚如磐石。",
        "操纵死亡之力的法师，以死亡之眼与死亡祷言攻击。",
        "神职者的最高位，治疗与祝福之力无人能及。",
        "召唤之道的宗师，能唤出强大的魔物与巨龙。",
        "精通全部元素的魔导宗师，能驾驭风元素浮空而行。",
        "冥界召唤的精锐骷髅射手。（召唤生物，不可雇佣）",
        "冥界召唤的精锐骷髅战士。（召唤生物，不可雇佣）",
        "骑马挥斧、持盾冲阵的骑士，破坏力惊人。",
        "全身重甲的枪骑士，冲锋时势不可挡。",
        "剑、枪、盾皆精的王者骑士，王国的最高荣誉。",
        "喷吐烈焰的巨龙。（召唤生物，不可雇佣）",
        "吐出寒冰吐息的巨龙。（召唤生物，不可雇佣）",
        "驾驭雷电的巨龙。（召唤生物，不可雇佣）",
        "皮糙肉厚的大地巨龙。（召唤生物，不可雇佣）",
        "邪恶的黑暗巨龙。（召唤生物，不可雇佣）",
        "守护光明的神圣巨龙。（召唤生物，不可雇佣）"
    };

    /**
     * Hire price for each class id, returned by getRecruitCost.
     */
    static final int[] COSTS = {
        500, 1600, 900, 2900, 1600, 450, 1900, 400, 2000, 1000,
        300, 500, 1700, 2600, 800, 1700, 600, 2800, 3000, 1900,
        1800, 1900, 1200, 2100, 3000, 1800, 300, 300, 1800, 2600,
        2700, 2600, 2600, 1700, 1700, 2800, 1800, 2000, 2700, 3000,
        3000, 900, 900, 2700, 2800, 3000, 3500, 3500, 3500, 3500,
        3500, 3500
    };

    // 0 base class, 1 promoted once, 2 twice (and the summoned monsters, which no orb promotes)
    static final int[] GROUPS = {
        0, 1, 0, 2, 1, 0, 1, 0, 1, 0,
        0, 0, 1, 2, 0, 1, 0, 2, 2, 1,
        1, 1, 0, 1, 2, 2, 2, 2, 2, 2,
        2, 2, 2, 1, 1, 2, 1, 1, 2, 2,
        2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
        2, 2
    };

    // the classes one orb leads to
    static final int[][] PROMOTIONS = {
        {1, 34}, {31}, {36}, null, {32}, {4, 33},
        {3, 44}, {15}, {18}, {6, 8}, {4}, {12},
        {13}, null, {19}, {29, 30}, {20, 21}, null,
        null, {35, 30}, {38, 17}, {40}, {23, 37}, {39},
        null, null, null, null, null, null,
        null, null, null, {43, 32}, {45}, null,
        {44}, {24}, null, null, null, null,
        null, null, null, null, null, null,
        null, null, null, null
    };

    // default portrait, 0..19
    static final int[] PORTRAITS = {
        0, 1, 2, 6, 4, 3, 6, 9, 7, 6,
        4, 8, 8, 8, 10, 9, 11, 12, 7, 10,
        12, 11, 13, 14, 13, 15, 16, 17, 18, 9,
        9, 1, 4, 3, 0, 10, 2, 13, 12, 14,
        11, 16, 17, 3, 2, 0, 19, 19, 19, 19,
        19, 19
    };

    // the colour of the promotion flash
    static final int[] EFFECTS = {
        0xc0c0c0, 0xff6600, 0x808080, 0xffff99, 0xff0000, 0x996633,
        0x0066ff, 0x666666, 0x99ffff, 0x3399ff, 0x993300, 0x66cc33,
        0x99cc00, 0x00ff00, 0x336633, 0x9933cc, 0x66ccff, 0x99ff99,
        0x00ccff, 0x339933, 0xffffcc, 0xff8800, 0x663399, 0x9900cc,
        0x440022, 0x336600, 0x333333, 0xdddddd, 0xff2200, 0x660099,
        0xcc66ff, 0xff3300, 0xcc0000, 0xcc9966, 0xe0e0ff, 0x00cc66,
        0xa0a0a0, 0x330066, 0xffffff, 0xcc00ff, 0xff4400, 0x222222,
        0xeeeeee, 0xcc6600, 0x6666cc, 0xffd700, 0xff3300, 0x66ccff,
        0xffff00, 0x996600, 0x440044, 0xffffee
    };

    // RECRUIT: in the hire list; PICK: one of the free picks of a new game; MAGIC: fights with magic
    static final int[] FLAGS = {
        3, 0, 1, 0, 0, 3, 0, 3, 0, 1, 3, 3, 0,
        0, 1, 0, 7, 4, 0, 0, 4, 4, 5, 4, 4, 4,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4,
        4, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Lazy cache indexed by class id; a slot stays null while its file is missing, so each later
     * call tries the load again.
     */
    static Image[] avatars = new Image[52];

    static Image getAvatarImage(int classId)
    {
        avatars[classId] = GameMidlet.loadImage(avatars[classId], "/hero/" + classId + ".png");
        return avatars[classId];
    }

    static int getAvatarIndex(int classId, int n)
    {
        // Wraps around the 20 portraits: class 3 has portrait 6, so n = 15 gives (6 + 15) % 20 =
        // 1.
        return (PORTRAITS[classId] + n) % 20;
    }

    static int getClassEffect(int classId)
    {
        return EFFECTS[classId];
    }

    static int getClassGroup(int classId)
    {
        return GROUPS[classId];
    }

    static String getClassName(int classId)
    {
        return NAMES[classId];
    }

    static String getClassDescription(int classId)
    {
        return DESCRIPTIONS[classId];
    }

    static int getRecruitCost(int classId)
    {
        return COSTS[classId];
    }

    static boolean isMagic(int classId)
    {
        return (FLAGS[classId] & MAGIC) != 0;
    }

    // next: the classes one orb leads to; else every class the class can become; null for none
    static int[] getPromotionIds(int classId, boolean next)
    {
        // With next set, this returns the table entry itself rather than a copy.
        int[] ids = PROMOTIONS[classId];
        if(next || ids == null)
            return ids;
        // Walks the chains depth first, which ends only because the table has no cycle. Direct
        // targets are added without a duplicate check; only the ids reached through them are
        // checked. Example: class 0 leads to 1 and 34, 1 leads to 31, and 34 leads to 45, so the
        // result is {1, 31, 34, 45}.
        Vector all = new Vector();
        for(int i = 0; i < ids.length; i++)
        {
            all.addElement(new Integer(ids[i]));
            int[] later = getPromotionIds(ids[i], false);
            for(int j = 0; later != null && j < later.length; j++)
                if(all.indexOf(new Integer(later[j])) == -1)
                    all.addElement(new Integer(later[j]));
        }
        int[] result = new int[all.size()];
        for(int i = 0; i < result.length; i++)
            result[i] = ((Integer)all.elementAt(i)).intValue();
        return result;
    }

    // the class ids whose FLAGS have the flag (RECRUIT, PICK)
    static int[] getClassIds(int flag)
    {
        // The first pass counts matches to size the array, and the second fills it in ascending
        // class order; getClassIds(PICK) gives {0, 5, 7, 10, 11, 16}.
        int n = 0;
        for(int i = 0; i < FLAGS.length; i++)
            if((FLAGS[i] & flag) != 0)
                n++;
        int[] ids = new int[n];
        n = 0;
        for(int i = 0; i < FLAGS.length; i++)
            if((FLAGS[i] & flag) != 0)
                ids[n++] = i;
        return ids;
    }

    // the stat codes of applyTemporaryBoost: 0..3 raise, 5, 6, 7, 10 lower (index in stats)
    static final int[] BOOST_STATS = {2, 8, 6, 12, -1, 6, 2, 8, -1, -1, 12};

    /**
     * Items the member carries; RewardHandler keeps this list to at most 10 entries.
     */
    Vector items = new Vector();
    /**
     * One piece per slot 0..6; an empty slot is null.
     */
    Item[] equipment = new Item[7];
    Image image;
    int cellWidth = 24;
    int cellHeight = 24;
    String name;
    int avatarIndex;
    int classId;
    int level = 1;
    int baseHp;
    int hp;
    int maxHp;
    /**
     * -1 means no status; applyTemporaryBoost sets 9 for sleep, with statusTurns as its length.
     */
    int statusEffect = -1;
    int statusTurns = -1;
    int strength;
    int defense;
    int speed;
    int magic;
    int luck;
    int skill;
    /**
     * Indexed by Item.getStatName's index; recalcStats rebuilds all of it, and index 10 is added
     * to baseHp to give maxHp.
     */
    int[] stats = new int[13];
    int boostStat = -1;
    /**
     * recalcStats applies the boost only while this is above zero.
     */
    int boostTicks = 0;
    int boostAmount = 0;
    int acted = 0;

    Hero(int classId, String name, int avatarIndex, int talent)
    {
        this.classId = classId;
        this.name = name;
        this.avatarIndex = avatarIndex;
        image = getAvatarImage(classId);
        // For example a class in group 1 starts at 25 base hp; a class flagged MAGIC starts with
        // strength 1 and magic 5, any other with strength 5 and magic 0.
        baseHp = 20 + 5 * getClassGroup(classId);
        strength = isMagic(classId) ? 1 : 5;
        magic = isMagic(classId) ? 5 : 0;
        defense = 3;
        speed = 4;
        skill = 4;
        // A talent of 10 gives luck 2 + 10 / 4 = 4.
        luck = 2 + talent / 4;
        // Must run before hp is set, because maxHp is only computed here.
        recalcStats();
        hp = maxHp;
    }

    void levelUp()
    {
        level++;
        baseHp += isMagic(classId) ? 2 : 3;
        if(isMagic(classId))
            magic += 2;
        else
            strength += 2;
        defense++;
        speed++;
        skill++;
        // level is raised first, so luck gains 1 on reaching even levels: 0 on reaching level 3, 1
        // on reaching level 4.
        luck += level % 2;
        recalcStats();
    }

    // an orb: the new class, with its sprite and a bonus for the step up
    void promote(int newClassId)
    {
        // Level is kept; the orb only changes the class, the sprite and the stats below.
        classId = newClassId;
        image = getAvatarImage(newClassId);
        baseHp += 5;
        if(isMagic(newClassId))
            magic += 3;
        else
            strength += 3;
        defense += 2;
        speed += 2;
        skill += 2;
        recalcStats();
        // A promoted member is fully healed after the stats are recomputed.
        hp = maxHp;
    }

    // stats by Item.getStatName's index: the member's own, then its unbroken equipment, then a boost
    void recalcStats()
    {
        // Zeroing first is needed because the equipment bonuses are added on top.
        for(int i = 0; i < stats.length; i++)
            stats[i] = 0;
        stats[1] = strength;
        stats[2] = defense;
        stats[4] = magic;
        stats[5] = skill;
        stats[6] = speed;
        stats[7] = luck;
        // A piece whose durability is 0 stays in its slot but adds nothing.
        for(int slot = 0; slot < equipment.length; slot++)
            if(equipment[slot] != null && equipment[slot].durability > 0)
            {
                int[] bonus = Item.getItemStats(equipment[slot].itemId);
                for(int i = 0; i < stats.length; i++)
                    stats[i] += bonus[i];
            }
        if(boostTicks > 0)
            stats[BOOST_STATS[boostStat]] += boostStat < 5 ? boostAmount : -boostAmount;
        maxHp = baseHp + stats[10];
        // hp is only lowered to the new cap, never raised; callers that want full health set it
        // afterwards.
        if(hp > maxHp)
            hp = maxHp;
    }

    // stat 9 is sleep; the others raise or lower a stat for ticks
    void applyTemporaryBoost(int stat, int ticks, int amount)
    {
        // Sleep leaves any current boost untouched.
        if(stat == 9)
        {
            statusEffect = 9;
            statusTurns = ticks;
            return;
        }
        // A new boost replaces any earlier one, since only one stat, duration and amount are
        // stored.
        boostStat = stat;
        boostTicks = ticks;
        boostAmount = amount;
        recalcStats();
    }

    // after a battle: whole again, no status, no boost
    void rest()
    {
        statusEffect = -1;
        statusTurns = -1;
        boostTicks = 0;
        // boostTicks is cleared first so the boost is gone from the recalculated stats, and hp is
        // filled after maxHp is known.
        recalcStats();
        hp = maxHp;
    }
}
