/*
 * Plays stages taken from the quest guild to their end and checks what battles change: cleared
 * stages, gold, levels, the fallen list, durability, promotions, squad selection, shop and
 * warehouse trips, and summons. veteran() hires a member, raises it to a target level and gives it
 * full hp. startFromGuild() takes a stage and waits for canvas state 0, the battle. fight()
 * presses through the battle menu and asserts step 4, and by then the outcome is already applied.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class BattleTest extends GameTestBase
{
    /**
     * levelUp raises the level one step at a time, so the loop stops exactly at the given level;
     * hp is then set to maxHp.
     */
    static Hero veteran(int classId, String name, int level)
    {
        Hero hero = hire(classId, name);
        while(hero.level < level)
            hero.levelUp();
        hero.hp = hero.maxHp;
        return hero;
    }

    static void startFromGuild(int stage) throws InterruptedException
    {
        takeStage(stage);
        waitUntil("the battle", new Condition() { public boolean holds() { return canvas.state == 0; } });
    }

    static void fight() throws InterruptedException
    {
        key(FIRE);
        keys(DOWN, 3);
        key(FIRE);
        assertEquals(4, canvas.battle.step);
    }

    @Test
    public void aStageWonFromTheQuestGuildIsClearedPaysAndLevelsUp() throws Exception
    {
        town(0);
        Hero a = veteran(0, "甲", 30);
        veteran(5, "乙", 30);
        startFromGuild(0);
        assertEquals("小试牛刀", Game.stageName);
        fight();
        assertTrue(StageTable.isCleared(0));
        assertEquals(1, Game.clearedStages.size());
        // Gold started at 0, so it must equal the stage's reward exactly.
        assertEquals(StageTable.getReward(0), Game.gold);
        assertEquals(31, a.level);
        key(FIRE);
        waitScreen(21);
        assertEquals(1, canvas.state);
        assertEquals(1, GameScreen.instance.nextStageId());

        // Winning stage 0 a second time must not add a second entry to clearedStages.
        startFromGuild(0);
        fight();
        assertEquals(1, Game.clearedStages.size());
    }

    @Test
    public void aLostBattleLeavesTheFallenAndGainsNothing() throws Exception
    {
        town(0);
        hire(0, "甲");
        hire(5, "乙");
        // Level-1 members lose at stage 14: no gold, no cleared stage, no level gain, and each
        // member is either still in the party or fallen.
        startFromGuild(14);
        fight();
        assertEquals(0, Game.gold);
        assertEquals(0, Game.clearedStages.size());
        assertTrue(Game.fallenHeroes.size() > 0);
        assertEquals(2, Game.party.length + Game.fallenHeroes.size());
        for(int i = 0; i < Game.party.length; i++)
            assertEquals(1, Game.party[i].level);

        Hero fallen = (Hero)Game.fallenHeroes.elementAt(0);
        key(FIRE);
        Game.gold = 1000;
        openFromMainMenu(24);
        waitScreen(24);
        keys(DOWN, 2);
        key(FIRE);
        waitScreen(57);
        // Reviving from screen 57 takes the member off the fallen list with hp back at maxHp.
        keys(FIRE, 3);
        assertFalse(Game.fallenHeroes.contains(fallen));
        assertEquals(fallen.maxHp, fallen.hp);
    }

    @Test
    public void aPotionHealsAndAnOrbPromotesInBattle() throws Exception
    {
        town(0);
        Hero a = veteran(0, "甲", 15);
        Item potion = Game.newItem(2);
        a.items.addElement(potion);
        a.items.addElement(Game.newItem(5));
        a.hp = 5;
        startFromGuild(0);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        // Hp 5 plus the potion's 50 is 55, capped at maxHp; one use leaves durability 2.
        assertEquals(Math.min(55, a.maxHp), a.hp);
        assertEquals(2, potion.durability);
        assertTrue(Game.battleMessage.indexOf("恢复了生命50") != -1);
        key(DOWN);
        key(FIRE);
        // Choosing the orb opens step 3. There RIGHT picks the second promotion of class 0 and
        // FIRE applies it, moving the class into group 1 and using the orb down to durability 0.
        assertEquals(3, canvas.battle.step);
        key(RIGHT);
        key(FIRE);
        assertEquals(Hero.getPromotionIds(0, true)[1], a.classId);
        assertEquals(1, Hero.getClassGroup(a.classId));
        assertEquals(0, ((Item)a.items.elementAt(1)).durability);
    }

    @Test
    public void moreMembersThanTheStageTakesGoThroughSquadSelection() throws Exception
    {
        town(0);
        for(int i = 0; i < 8; i++)
            veteran(0, "兵" + i, 20);
        openFromMainMenu(25);
        waitScreen(44);
        key(FIRE);
        waitScreen(46);
        // For each of six members, FIRE opens a menu whose first option deploys them, FIRE takes
        // it and DOWN moves on; the FIRE after the loop starts the battle.
        for(int i = 0; i < 6; i++)
        {
            key(FIRE);
            assertEquals("派上此人", Game.menuOptions[0]);
            key(FIRE);
            if(i < 5)
                key(DOWN);
        }
        key(FIRE);
        waitUntil("the battle", new Condition() { public boolean holds() { return canvas.state == 0; } });
        assertEquals(6, Game.party.length);
        assertEquals(2, Game.reserveHeroes.size());
        fight();
        key(FIRE);
        waitScreen(21);
        // Back on screen 21 the two reserve members have returned: all eight are in the party or
        // fallen, and the reserve is empty.
        assertEquals(8, Game.party.length + Game.fallenHeroes.size());
        assertEquals(0, Game.reserveHeroes.size());
    }

    @Test
    public void aUnitBuysAndTakesFromTheWarehouseAndComesBackToTheBattle() throws Exception
    {
        town(1000);
        Hero a = veteran(0, "甲", 5);
        GameScreen.addToWarehouse(Game.newItem(1));
        startFromGuild(0);
        // The battle menu's second entry opens the shop, screen 42, in canvas state 1. Buying item
        // 0 puts it in the bag at Item.getPrice(0), and two BACKs return to the battle.
        key(FIRE);
        key(DOWN);
        key(FIRE);
        waitScreen(42);
        assertEquals(1, canvas.state);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        assertEquals(0, ((Item)a.items.elementAt(0)).itemId);
        assertEquals(1000 - Item.getPrice(0), Game.gold);
        keys(BACK, 2);
        waitUntil("the battle", new Condition() { public boolean holds() { return canvas.state == 0; } });

        // The third entry opens the warehouse, screen 38; taking its one item puts it second in
        // the bag and empties the warehouse.
        key(FIRE);
        keys(DOWN, 2);
        key(FIRE);
        waitScreen(38);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        assertEquals(1, ((Item)a.items.elementAt(1)).itemId);
        assertEquals(0, Game.warehouse.size());
        keys(BACK, 2);
        waitUntil("the battle", new Condition() { public boolean holds() { return canvas.state == 0; } });
    }

    @Test
    public void aSummonStaffBringsAUnitIntoTheFight() throws Exception
    {
        town(0);
        Hero summoner = veteran(23, "召", 10);
        Item staff = Game.newItem(305);
        summoner.items.addElement(staff);
        startFromGuild(0);
        // Seeding the dice once the battle has started makes the summon roll repeat from run to
        // run.
        Game.random = new java.util.Random(2);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        // The battle message is the failure text, so a missing summon shows what the battle
        // reported.
        assertNotNull(Game.battleMessage, Game.summonsFirst);
        assertEquals(1, Game.summonsFirst.length);
        assertTrue(Game.summonsFirst[0].classId == 26 || Game.summonsFirst[0].classId == 27);
        assertTrue(Game.battleMessage.startsWith("召唤出"));
        assertEquals(Item.getMaxDurability(305) - 1, staff.durability);
    }

    @Test
    public void withoutMembersTheGuildSendsToTheBarracks() throws Exception
    {
        town(0);
        openFromMainMenu(25);
        waitScreen(44);
        // With no members the guild shows notice screen 19, and FIRE goes on to screen 24.
        key(FIRE);
        assertEquals(19, Game.screenId);
        key(FIRE);
        waitScreen(24);
    }
}
