/**
 * Maps stage ids to fixed data: description, name, required level, member cap and reward, plus
 * whether a stage has been cleared. getStageIds lists ids 0 to 21, while -1 and 99 are extra ids
 * that share stage 0's description, level and member cap but have their own name. Each lookup
 * returns an empty string or 0 for an id it does not list, and getReward builds on getLevel.
 */
public class StageTable
{
    static int[] getStageIds()
    {
        // Returns a new array on each call, filled so that table[i] == i, so callers may change it
        // freely; the ids -1 and 99 are not in it.
        int[] table = new int[22];
        for(int i = 0; i < table.length; i++)
            table[i] = i;
        return table;
    }

    static String getStageDescription(int id)
    {
        // An id with no case leaves this empty string as the result.
        String des = "";
        switch(id)
        {
            // -1 and 99 fall through to id 0, so all three return the same text.
            case 99:
            case -1:
            case 0:
                des = "征战道路上，总有一些不自量力的家伙，希望给我们制造些麻烦，让他们见识见识我们的厉害！";
                break;
            case 1:
                des = "终于在干旱沙漠中遇到了非常稀有的甜水绿洲，但是在彻底享用他给我们带来的清凉甘甜前，我们还有些事情要做";
                break;
            case 2:
                des = "回音峡谷是我们前进的必经之路，但是那里常年被土匪恶势力战局，让我们的军队一举歼灭他们";
                break;
            case 3:
                des = "环雾镇的人们长久被一群可恶的敌人欺压，生活在水深火热之中，解救人民，义不容辞";
                break;
            case 4:
                des = "我们来到了遗失国都，这里长久以来驻扎了一些守卫军，他的存在对我们国家是一个隐患，我想是时候做个清理了。";
                break;
            case 5:
                des = "不好，进入上古小径的时候，竟然遭遇了土匪的包围，敌人数量不少，谨慎应对！";
                break;
            case 6:
                des = "军事重地碧水港被敌军占领，我们需要立即将其夺回，不然后悔不堪设想";
                break;
            case 7:
                des = "风歌平原，表面平静的天空，杀戮即将展开！";
                break;
            case 8:
                des = "敌人数量比较多，需要小心应付，特别要注意忍者以及刺客此类敏捷型战士";
                break;
            case 9:
                des = "传说在精灵山脉中居住着一群能够召唤拥有巨大力量的魔兽，非常难对付，要想顺利通过此处，只能先解决他们！";
                break;
            case 10:
                des = "布鲁要塞拥有强大的守卫军，镇守此处的头目是个厉害角色";
                break;
            case 11:
                des = "罪恶的霜齿帝国，真正的战争现在才开始，敌人非常强大，取胜的关键在于你的领导！";
                break;                
            case 12:
                des = "深入敌后，挑战恐怖的黑暗大法师！一切就靠你了";
                break;
            case 13:
                des = "霜齿帝国势力不容小视，此关颇为艰难，请小心应付";
                break;
            case 14:
                des = "龙系战士占领着这里，他们强大有力，非常具有攻击性";
                break;
            case 15:
                des = "狂风旷野，埋伏着众多敌人，很多先前部队葬送于此，我们应该为他们报仇！";
                break;
            case 16:
                des = "长者森林，魔法学习者梦想的战场，这里将会是他们展示自己才能的最佳地点.";
                break;
            case 17:
                des = "大天使驻守的翡翠半岛，是很难攻克的一块兵家宝地，希望你能顺利拿下";
                break;        
            case 18:
                des = "帝王陵墓，这里的敌人异常强大，但是这里也藏有很多稀有宝物，就等你来挖掘";
                break;  
            case 19:
                des = "邪恶的龙魔常年驻守此出，他们可是非常难对付的！";
                break;                
            case 20:
                des = "这里承载了所有战士的光荣与梦想，但是一切又是那么遥不可及。。。";
                break;        
            case 21:
                des = "最恐怖的敌人往往不是别人，而是自己，对于我们内心的敌人，我们该如何反抗？";
                break;             
        }
        return des;
    }
    
    static String getStageName(int id)
    {
        // As in getStageDescription, an unlisted id returns the empty string.
        String name = "";
        switch(id)
        {
            // Unlike the description, -1 and 99 get a name of their own, and id 0 has a separate
            // one.
            case 99:
            case -1:
                name = "新手试练";
                break;
            case 0:
                name = "小试牛刀";
                break;
            case 1:
                name = "绿洲争夺";
                break;
            case 2:
                name = "回音峡谷";
                break;
            case 3:
                name = "解放小镇";
                break;
            case 4:
                name = "遗失国都";
                break;
            case 5:
                name = "突出重围";
                break;
            case 6:
                name = "碧水港";
                break;
            case 7:
                name = "风歌平原";
                break;
            case 8:
                name = "死水沼泽";
                break;
            case 9:
                name = "精灵山脉";
                break;
            case 10:
                name = "布鲁要塞";
                break;            
            case 11:
                name = "霜齿帝国1";
                break;              
            case 12:
                name = "霜齿帝国2";
                break;                 
            case 13:
                name = "霜齿帝国3";
                break;            
            case 14:
                name = "屠龙山谷";
                break;
            case 15:
                name = "狂风旷野";
                break;
            case 16:
                name = "长者森林";
                break;            
            case 17:
                name = "翡翠半岛";
                break;             
            case 18:
                name = "帝王墓1";
                break;              
            case 19:
                name = "帝王墓2";
                break;                
            case 20:
                name = "帝王墓终";
                break;
            case 21:
                name = "挑战自我";
                break;                                           
        }
        return name;
    }
    
    /**
     * Required level per stage: non-decreasing from 2 at id 0 to 90 at id 20, with id 21 breaking
     * the order at 1.
     */
    static int getLevel(int id)
    {
        switch(id)
        {
            // -1 and 99 share id 0's level of 2.
            case 99:
            case -1:
            case 0:
                return 2;
            case 1:
                return 5;
            case 2:
                return 10;
            case 3:
                return 15;
            case 4:
                return 15;
            case 5:
                return 20;
            case 6:
                return 25;
            case 7:
                return 30;
            case 8:
                return 30;
            case 9:
                return 30;
           case 10:
                return 35;
            case 11:
                return 40;
            case 12:
                return 45;
            case 13:
                return 50;
            case 14:
                return 55;
            case 15:
                return 60;
            case 16:
                return 65;
            case 17:
                return 70;
            case 18:
                return 75;
            case 19:
                return 80;
            case 20:
                return 90;
            case 21:
                // Id 21 has the lowest level of any listed stage.
                return 1;
        }
        // Any other id gives 0, which also makes getReward return 0.
        return 0;
    }
    
    static int getMaxMembers(int id)
    {
        // The cap runs from 6 to 12 across listed stages; -1 and 99 share id 0's value, and an
        // unlisted id keeps this starting 0.
        int members = 0;
        switch(id)
        {
            case 99:
            case -1:
            case 0:
                // This is the smallest cap in the table.
                members = 6;
                break;
            case 1:
                members = 7;
                break;
            case 2:
                members = 8;
                break;
            case 3:
                members = 10;
                break;
            // Caps need not grow with the id: ids 4, 13, 19 and 20 allow 12, while ids 15 to 18
            // drop back to 8.
            case 4:
                members = 12;
                break;
            case 5:
                members = 10;
                break;
            case 6:
                members = 10;
                break;
            case 7:
                members = 10;
                break;
            case 8:
                members = 10;
                break;
            case 9:
                members = 10;
                break;
            case 10:
                members = 10;
                break;
            case 11:
                members = 10;
                break;
            case 12:
                // Id 12 is the only stage capped at 9.
                members = 9;
                break;
            case 13:
                members = 12;
                break;
            case 14:
                members = 10;
                break;
            case 15:
                members = 8;
                break;
            case 16:
                members = 8;
                break;
            case 17:
                members = 8;
                break;
           case 18:
                members = 8;
                break;
           case 19:
                members = 12;
                break;
           case 20:
                members = 12;
                break;
           case 21:
                members = 8;
                break;
        }
        return members;
    }

    // cleared stages are stored as decimal strings
    static boolean isCleared(int id)
    {
        // The size is read once and the whole vector is scanned on each call, so cost grows with
        // the number of entries; duplicates are harmless and an empty vector gives false. An
        // element that is not a String, or not a decimal integer, makes the cast or
        // Integer.parseInt throw instead of returning false.
        int count = Game.clearedStages.size();
        for(int i = 0; i < count; i++)
            if(Integer.parseInt((String)Game.clearedStages.elementAt(i)) == id)
                return true;
        return false;
    }

    static int getReward(int id)
    {
        // Reward is 150 per level, e.g. id 5 gives 20 * 150 = 3000, id 21 gives 150, and -1 or 99
        // give 300; an unlisted id gives 0.
        return getLevel(id) * 150;
    }
}
