/*
 * Checks game rules, mostly by calling the game's own methods: sell and repair prices, warehouse
 * and bag limits, equipping and stats, which classes may equip or use which items, shop tabs, the
 * promotion table and the party limit. Tests press keys only where a rule shows up as a notice or
 * confirm text. They use GameScreen.instance from the game that startMidlet launched.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class RulesTest extends GameTestBase
{
    @Test
    public void sellPriceIsHalfThePriceScaledByDurabilityAndTenWhenBroken()
    {
        // A new item 260 sells for 135, half its 270 price. At durability 15 of the 30 that repair
        // restores, 135 × 15 / 30 = 67.5 rounds down to 67, and a broken piece sells for a flat
        // 10.
        Item sword = Game.newItem(260);
        assertEquals(135, GameScreen.instance.sellPrice(sword));
        sword.durability = 15;
        assertEquals(67, GameScreen.instance.sellPrice(sword));
        sword.durability = 0;
        assertEquals(10, GameScreen.instance.sellPrice(sword));
    }

    @Test
    public void repairingAnUnwornPieceCostsFifty() throws Exception
    {
        town(1000);
        hire(0, "甲").items.addElement(Game.newItem(260));
        openFromMainMenu(23);
        keys(DOWN, 2);
        key(FIRE);
        key(FIRE);
        key(FIRE);
        // The confirm for repairing a piece still at full durability ends with a cost of 50 gold.
        assertTrue(Game.confirmText.endsWith("耗费50金币"));
    }

    @Test
    public void theWarehouseHoldsTwoHundredAndABagTen() throws Exception
    {
        town(0);
        Hero a = hire(0, "甲");
        // After 199 single adds, moving the member's two bag items leaves the warehouse at 200 and
        // the bag empty, and addToWarehouse then returns false.
        for(int i = 0; i < 199; i++)
            assertTrue(GameScreen.addToWarehouse(Game.newItem(0)));
        a.items.addElement(Game.newItem(1));
        a.items.addElement(Game.newItem(2));
        GameScreen.instance.moveItemsToWarehouse(a);
        assertEquals(200, Game.warehouse.size());
        assertEquals(0, a.items.size());
        assertFalse(GameScreen.addToWarehouse(Game.newItem(0)));

        for(int i = 0; i < 10; i++)
            a.items.addElement(Game.newItem(0));
        Item pending = Game.newItem(3);
        // Screen 23 is set directly so that prepareGiveItem opens the member pick. Giving to a
        // member who already carries ten items is refused, and the item stays pending.
        Game.screenId = 23;
        GameScreen.instance.prepareGiveItem(pending);
        key(FIRE);
        assertEquals("此人已带满了物品，无法给予", Game.noticeText);
        assertEquals(10, a.items.size());
        assertSame(pending, Game.pendingItem);
    }

    @Test
    public void equippingTakesTheSlotAndTheStatsOfTheNewPiece()
    {
        Hero a = Game.createHero(0, 0, -1, -1, "甲", 0, 1, 0, 0, false);
        Item sword = Game.newItem(260);
        Item other = Game.newItem(261);
        a.items.addElement(sword);
        a.items.addElement(other);
        // stats[8] with nothing equipped is the base that equipment bonuses add to.
        int base = a.stats[8];
        Game.equipItem(sword, a);
        assertEquals(base + Item.getItemStats(260)[8], a.stats[8]);
        // Item 261 takes the slot item 260 held, so only 261's bonus counts.
        Game.equipItem(other, a);
        assertFalse(Game.isEquipped(sword, a));
        assertTrue(Game.isEquipped(other, a));
        assertEquals(base + Item.getItemStats(261)[8], a.stats[8]);
        // A piece at durability 0 adds nothing once recalcStats runs, and unequipping a piece no
        // longer worn leaves stats[8] unchanged.
        other.durability = 0;
        a.recalcStats();
        assertEquals(base, a.stats[8]);
        Game.unequipItem(other, a);
        assertNull(a.equipment[0]);
        Game.unequipItem(sword, a);
        assertEquals(base, a.stats[8]);
    }

    @Test
    public void classesLimitWhatMayBeEquippedOrUsed()
    {
        Hero swordsman = Game.createHero(0, 0, -1, -1, "甲", 0, 14, 0, 0, false);
        Hero mage = Game.createHero(16, 0, -1, -1, "乙", 0, 15, 0, 0, false);
        assertTrue(Item.canEquipOn(Game.newItem(260), swordsman, true));
        assertFalse(Item.canEquipOn(Game.newItem(260), mage, true));
        assertTrue(Item.canUseOn(Game.newItem(307), mage, true));
        assertFalse(Item.canUseOn(Game.newItem(5), swordsman, true));
        assertTrue(Item.canUseOn(Game.newItem(5), mage, true));
        assertFalse(Item.canUseOn(Game.newItem(6), mage, true));
        Item broken = Game.newItem(2);
        broken.durability = 0;
        assertFalse(Item.canUseOn(broken, mage, true));
        // the classes an item's text names are the ones its list lets in
        assertTrue(Item.canEquipOn(Game.newItem(153), Game.createHero(10, 0, -1, -1, "丙", 0, 1, 0, 0, false), true));
        assertFalse(Item.canEquipOn(Game.newItem(153), Game.createHero(8, 0, -1, -1, "丁", 0, 1, 0, 0, false), true));
        assertTrue(Item.canUseOn(Game.newItem(321), Game.createHero(20, 0, -1, -1, "戊", 0, 1, 0, 0, false), true));
        assertFalse(Item.canUseOn(Game.newItem(321), Game.createHero(23, 0, -1, -1, "己", 0, 1, 0, 0, false), true));
    }

    @Test
    public void everyStaffIsListedUnderTheStaffTab()
    {
        // Every id the shop lists under tab 30 must be an item of category 30.
        int[] staffs = Item.getShopItems(30, -1);
        for(int i = 0; i < staffs.length; i++)
            assertEquals(30, Game.newItem(staffs[i]).category);
    }

    @Test
    public void promotionsFollowTheClassTable()
    {
        // Class 16 promotes to 20 or 21 on one table and has five ids on the other, and class 24
        // has none. Every class below 52 in groups 0 and 1 must promote only into the next group.
        assertArrayEquals(new int[] {20, 21}, Hero.getPromotionIds(16, true));
        int[] all = Hero.getPromotionIds(16, false);
        assertEquals(5, all.length);
        assertNull(Hero.getPromotionIds(24, true));
        for(int id = 0; id < 52; id++)
            if(Hero.getClassGroup(id) < 2)
                for(int j = 0; j < Hero.getPromotionIds(id, true).length; j++)
                    assertEquals(Hero.getClassGroup(id) + 1, Hero.getClassGroup(Hero.getPromotionIds(id, true)[j]));
    }

    @Test
    public void thePartyTakesFiftyAndStartsFromNone()
    {
        // A null party counts as 0, and the same hero may be added again and again; past fifty,
        // updateParty returns null instead of a longer array.
        Hero h = Game.createHero(0, 0, -1, -1, "甲", 0, 1, 0, 0, false);
        assertEquals(0, Game.countHeroes(null));
        Hero[] party = Game.updateParty(null, h, false);
        assertEquals(1, party.length);
        for(int i = 1; i < 50; i++)
            party = Game.updateParty(party, h, false);
        assertNull(Game.updateParty(party, h, false));
    }
}
