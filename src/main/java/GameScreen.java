/*
 * Runs the town and menu side of the game: key presses, per-tick updates and painting are each
 * routed by Game.screenId to a handler or paint method, and every one of them reads and writes the
 * static state held in Game (screenId, subState, cursor, listIndex, subIndex, menuIndex,
 * descLines, gold, party, warehouse). Most handlers step through levels with subState: a list at
 * 1, a detail or item list at 2, and an action menu at 3. An action that needs confirming runs
 * twice. The first call shows Game.showConfirm and returns. handleDialogKey then sets
 * Game.confirmed and replays the key into the handler of Game.backScreenId, which performs the
 * action and clears the flag. Paint methods rebuild Game.descLines with Game.wrapText only when it
 * is null, so handlers set it to null whenever the selection changes.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class GameScreen implements GameLoopListener
{

	/**
	 * Singleton slot filled by getInstance and cleared by destroy.
	 */
	static GameScreen instance = null;
	/**
	 * Stage ids stored as Strings and searched by containsNumber; startBattle checks it before
	 * starting any stage whose id is 15 or higher.
	 */
	static Vector unlockedStages = new Vector();
	Game game;
	/**
	 * Supplies screen width and height to every layout and receives nextState and changeState
	 * requests when this screen hands control back to the canvas state machine.
	 */
	GameCanvas canvas;

	public GameScreen(GameCanvas gamecanvas)
	{
		canvas = gamecanvas;
	}

	/**
	 * Builds the screen only on the first call. Later calls return the existing instance and
	 * ignore their argument until destroy resets the slot.
	 */
	public static GameScreen getInstance(GameCanvas gamecanvas)
	{
		if(instance == null)
			instance = new GameScreen(gamecanvas);
		return instance;
	}

	public void onShow()
	{
	}

	public void start()
	{
		initGame();
	}

	/**
	 * Empties the shared rosters and the warehouse. The party and heroData arrays become null
	 * rather than empty, which is why the handlers test Game.party for null before reading its
	 * length.
	 */
	static void resetLists()
	{
		Game.party = null;
		Game.heroData = null;
		Game.fallenHeroes.removeAllElements();
		Game.reserveHeroes.removeAllElements();
		Game.recruitPool.removeAllElements();
		Game.warehouse.removeAllElements();
	}

	/**
	 * Only records the key and arms auto-repeat: delay and timer both start at 10. The key is
	 * actually handled on the next update tick, when repeatHeldKeys sees keyHeld and calls
	 * dispatchKey.
	 */
	public void keyPressed(int key)
	{
		Game.pendingKey = key;
		Game.keyHeld = true;
		Game.repeatDelay = 10;
		Game.repeatTimer = Game.repeatDelay;
	}

	/**
	 * Several screen ids share one handler, and the handler branches on screenId again to tell
	 * them apart. Keys on any screen not listed here, such as 16, 45 or 70, fall through to the
	 * default and are ignored by this class.
	 */
	public void dispatchKey(int key)
	{
		switch(Game.screenId)
		{
		// Screen 3 is handled by Game itself and 19 is the confirm dialog; every other id is
		// handled by a method of this class.
		case 3:
			Game.handleTitleKey(key);
			break;
		case 19:
			handleDialogKey(key);
			break;
		case 21:
			handleMainMenuKey(key);
			return;
		case 23:
		case 42:
		case 52:
			handleShopKey(key);
			return;
		case 24:
			handleBarracksKey(key);
			return;
		case 26:
			handleOrganizeKey(key);
			return;
		case 30:
		case 34:
		case 53:
			handleInventoryKey(key);
			return;
		case 31:
		case 51:
			handleRecruitKey(key);
			return;
		case 32:
		case 57:
			handleDismissKey(key);
			return;
		case 33:
		case 35:
		case 38:
		case 54:
			handleStorageKey(key);
			return;
		case 36:
			handleGiveItemKey(key);
			return;
		case 44:
			handleStageSelectKey(key);
			return;
		case 46:
			handleSquadKey(key);
			return;
		case 50:
			handleTransitionKey(key);
			return;
		case 55:
			handleMemberInfoKey(key);
			return;
		case 56:
			handleAvatarKey(key);
			return;
		case 68:
			handleSaveMenuKey(key);
			break;
		case 69:
			// The cutscene gets the key once, and the immediate keyReleased clears pendingKey so
			// that holding the key does not replay it through repeatHeldKeys.
			Cutscene.current.handleKey(key);
			keyReleased(key);
			break;
		default:
			break;
		}
	}

	/**
	 * Runs the confirm dialog shown by Game.showConfirm. Key -7 cancels. The keys grouped with 53
	 * (digit 5) confirm: they serve a pending RewardHandler request first, and otherwise replay
	 * the same key into the handler of the screen the dialog came from.
	 */
	void handleDialogKey(int key)
	{
		// The dialog ignores every key while Game.isInteractive reports false.
		if(!Game.isInteractive())
			return;
		switch(key)
		{
		// Cancelling clears all RewardHandler pending fields, so a later confirm on another screen
		// cannot complete a stale purchase. -99 is the sentinel for no pending slot.
		case -7: 
			Game.screenId = Game.backScreenId;
			RewardHandler.coinExchangePending = false;
			RewardHandler.pendingMember = null;
			RewardHandler.pendingSlot = -99;
			RewardHandler.pendingHero = null;
			break;
		
		// Confirmed sets screenId back first, so the replayed handler sees its own screen id and
		// takes the same branch that raised the prompt.
		case -6: 
		case -5: 
		case 53: 
			Game.screenId = Game.backScreenId;
			Game.confirmed = true;
			// Only the first pending RewardHandler request found is served, and the screen handler
			// is then not replayed for this confirm.
			if(RewardHandler.coinExchangePending)
			{
				RewardHandler.buyCoinsSms();
				return;
			}
			if(RewardHandler.pendingSlot != -99)
			{
				RewardHandler.buyTopItemSms();
				return;
			}
			if(RewardHandler.pendingHero != null)
			{
				RewardHandler.giveHeroItem();
				return;
			}
			// The replayed handler sees Game.confirmed true and takes its action branch. Each
			// handler clears the flag itself once the action is done.
			switch(Game.backScreenId)
			{
			case 21: 
				handleMainMenuKey(key);
				break;

			case 23: 
				handleShopKey(key);
				break;

			case 30: 
				handleInventoryKey(key);
				break;

			case 32: 
			case 57: 
				handleDismissKey(key);
				break;

			case 33: 
			case 35: 
			case 38: 
			case 54: 
				handleStorageKey(key);
				break;

			case 34: 
			case 53: 
				handleInventoryKey(key);
				break;

			case 42: 
				handleShopKey(key);
				break;

			case 44: 
				handleStageSelectKey(key);
				break;

			case 46: 
				handleSquadKey(key);
				break;

			case 68: 
				handleSaveMenuKey(key);
				break;

			// Screen 71 has no case in dispatchKey, so its confirmations reach
			// RewardHandler.handleOption only through this replay.
			case 71: 
				RewardHandler.handleOption(key);
				break;

			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Fixed price charged per lucky-box draw on the shop menu.
	 */
	int lootBoxCost()
	{
		return 300;
	}

	/**
	 * Drives the shop screens 23, 42 and 52. subState 0 is the five-entry shop menu, 1 the
	 * category strip (cursor 0 to 13), 2 the item list (listIndex), and 3 the buy/no-buy choice
	 * (subIndex). Screen 42 buys straight into party[heroIndex] through a confirm prompt. Screen
	 * 23 uses the subState 3 choice and then hands the item out through prepareGiveItem.
	 */
	void handleShopKey(int key)
	{
		switch(key)
		{
		case -7: 
			// Leaving the shop menu sets subState to -1. resetShopState sets it back to 0 on the
			// next entry.
			if(Game.subState == 0)
			{
				Game.subState--;
				Game.descLines = null;
				Game.screenId = 21;
				break;
			}
			if(Game.subState == 1)
			{
				// From the category strip, screens 23 and 52 return to the shop menu. Screen 42
				// instead asks the canvas for state 13 and leaves screenId unchanged.
				if(Game.screenId == 23 || Game.screenId == 52)
					Game.subState = 0;
				else
				if(Game.screenId == 42)
					canvas.nextState = 13;
				break;
			}
			if(Game.subState == 2)
			{
				Game.subState = 1;
				break;
			}
			if(Game.subState == 3)
				Game.subState = 2;
			break;
		
		case -6: 
		case -5: 
		case 53: 
			if(Game.subState == 0)
			{
				if(Game.menuIndex == 0)
				{
					Game.subState++;
					break;
				}
				if(Game.menuIndex == 1)
				{
					openSellScreen();
					break;
				}
				if(Game.menuIndex == 2)
				{
					openRepairScreen();
					break;
				}
				if(Game.menuIndex == 3)
				{
					// Lucky-box flow: first press prompts, the replayed press pays and rolls.
					// confirmed is cleared before the gold check, so a player short of gold goes
					// to the coin exchange without a stale flag. Example: gold 250, cost 300 →
					// 250-300 < 0 → confirmCoinExchange and no roll.
					int cost = lootBoxCost();
					if(!Game.confirmed)
					{
						Game.showConfirm((new StringBuffer()).append("开启幸运宝箱有机会获得极品装备，每次 ").append(cost).append(" 金币，是否开启？").toString());
						break;
					}
					Game.confirmed = false;
					if(Game.gold - cost < 0L)
					{
						RewardHandler.confirmCoinExchange();
						break;
					}
					Game.gold -= cost;
					// A result of -1 means the draw produced nothing and the gold stays spent.
					int itemId = Game.rollLootItem(0);
					String message;
					if(itemId != -1)
					{
						Item item = new Item();
						// The new item gets its kind's maximum durability, so it starts fully
						// repaired and sellPrice pays the full half price.
						item.setup(itemId, Item.getMaxDurability(itemId), Item.getKind(itemId), Item.getIconFor(Item.getKind(itemId)), Item.getFrameFor(itemId));
						message = (new StringBuffer()).append("运气不错，开到 ").append(Item.getItemName(item.itemId)).append(" ，已经放入仓库!").toString();
						// When addToWarehouse refuses because the warehouse holds 200 items, the
						// cost is refunded and the prize is lost.
						if(!addToWarehouse(item))
						{
							Game.gold += cost;
							message = "仓库已满，操作失败";
						}
					} else
					{
						message = "运气真差，什么也没有开到，请继续努力！";
					}
					Game.showNotice(message);
					break;
				}
				if(Game.menuIndex == 4)
					openMainMenu();
				break;
			}
			if(Game.subState == 1)
			{
				// A category with no shop list cannot be opened, so the later code that indexes
				// getShopItems is never reached with a null list from here.
				if(Item.getShopItems(Game.pick, Game.heroJob) == null)
					return;
				Game.descLines = null;
				Game.subState = 2;
				break;
			}
			if(Game.subState == 2)
			{
				// Screen 23 opens its own buy/no-buy overlay with subIndex starting on buy. Screen
				// 42 goes straight to a confirm prompt.
				if(Game.screenId == 23)
				{
					Game.subIndex = 0;
					Game.subState = 3;
					break;
				}
				if(Game.screenId == 42)
				{
					// Buys for the hero at Game.heroIndex, whose class filters the list through
					// Game.heroJob. A hero with 10 items gets the purchase in the warehouse, and
					// the price is refunded if that is also full.
					int itemId = Item.getShopItems(Game.pick, Game.heroJob)[Game.listIndex];
					if(!Game.confirmed)
					{
						Game.showConfirm((new StringBuffer()).append("是否确定购买 ").append(Item.getItemName(itemId)).append(" 金币").append(Item.getPrice(itemId)).toString());
						break;
					}
					Item item = new Item();
					item.setup(itemId, Item.getMaxDurability(itemId), Item.getKind(itemId), Item.getIconFor(Item.getKind(itemId)), Item.getFrameFor(itemId));
					int price = Item.getPrice(itemId);
					if(Game.gold - price >= 0L)
					{
						Game.gold -= price;
						String message;
						if(Game.party[Game.heroIndex].items.size() == 10)
						{
							message = "身上已经满，物品放入仓库";
							if(!addToWarehouse(item))
							{
								Game.gold += price;
								message = "仓库已满，操作失败";
							}
						} else
						{
							Game.party[Game.heroIndex].items.addElement(item);
							message = "购买成功";
						}
						Game.showNotice(message);
						Game.noticeTicks = 15;
						Game.confirmed = false;
						break;
					}
					// Not enough gold: the coin exchange offer replaces the purchase. The method
					// returns, so the notice and flag reset below are skipped.
					RewardHandler.confirmCoinExchange();
					return;
				}
				break;
			}
			if(Game.subState == 3)
			{
				// subIndex 0 is the buy button and 1 the decline button. Declining only drops back
				// to the item list.
				if(Game.subIndex == 0)
				{
					int itemId = Item.getShopItems(Game.pick, Game.heroJob)[Game.listIndex];
					Item item = new Item();
					item.setup(itemId, Item.getMaxDurability(itemId), Item.getKind(itemId), Item.getIconFor(Item.getKind(itemId)), Item.getFrameFor(itemId));
					int price = Item.getPrice(itemId);
					if(Game.gold - price >= 0L)
					{
						Game.gold -= price;
						String message;
						// With a party the paid item goes to screen 36, where the player picks who
						// receives it. Without one it goes to the warehouse, with a refund if the
						// warehouse is full.
						if(Game.party != null && Game.party.length > 0)
						{
							message = "购买成功,开始分配";
							prepareGiveItem(item);
						} else
						{
							message = "购买成功，物品已经放入仓库";
							if(!addToWarehouse(item))
							{
								Game.gold += price;
								message = "仓库已满，操作失败";
							}
						}
						Game.showNotice(message);
						Game.noticeTicks = 15;
						// Set after prepareGiveItem has switched screens, so returning from screen
						// 36 to screen 23 lands on the item list rather than the buy prompt.
						Game.subState = 2;
						break;
					}
					RewardHandler.confirmCoinExchange();
					return;
				}
				Game.subState = 2;
			}
			break;
		
		case -4: 
		case 54: 
			if(Game.subState == 1)
			{
				// The category cursor clamps to 0 to 13, the fourteen entries mapped by
				// paintShopList. listIndex resets because the new category's list may be shorter.
				Game.cursor++;
				if(Game.cursor > 13)
					Game.cursor = 13;
				Game.listIndex = 0;
				break;
			}
			if(Game.subState == 2)
			{
				if(Game.descLines != null)
				{
					Game.descScroll++;
					if(Game.descScroll > Game.descLines.length - 1)
						Game.descScroll = 0;
				}
				break;
			}
			if(Game.subState == 3)
			{
				Game.subIndex++;
				if(Game.subIndex > 1)
					Game.subIndex = 0;
			}
			break;

		case -3:
		case 52: 
			if(Game.subState == 1)
			{
				Game.cursor--;
				if(Game.cursor < 0)
					Game.cursor = 0;
				Game.listIndex = 0;
				break;
			}
			if(Game.subState == 2)
			{
				if(Game.descLines != null)
				{
					Game.descScroll--;
					if(Game.descScroll < 0)
						Game.descScroll = Game.descLines.length - 1;
				}
				break;
			}
			if(Game.subState == 3)
			{
				Game.subIndex--;
				if(Game.subIndex < 0)
					Game.subIndex = 1;
			}
			break;
		
		case -2: 
		case 56: 
			if(Game.subState == 2)
			{
				Game.listIndex++;
				// The item list wraps in both directions. descLines is nulled so paintSelectHint
				// wraps the description of the newly selected item.
				int ids[] = Item.getShopItems(Game.pick, Game.heroJob);
				if(Game.listIndex >= ids.length)
					Game.listIndex = 0;
				Game.descLines = null;
				break;
			}
			if(Game.subState == 0)
			{
				// Wraps over the five shop-menu entries, indices 0 to 4, in the order drawn by
				// paintShopMenu.
				Game.menuIndex++;
				if(Game.menuIndex > 4)
					Game.menuIndex = 0;
			}
			break;
		
		case -1: 
		case 50: 
			if(Game.subState == 2)
			{				
				Game.listIndex--;
				if(Game.listIndex < 0)
					Game.listIndex = Item.getShopItems(Game.pick, Game.heroJob).length - 1;
				Game.descLines = null;
				break;
			}
			if(Game.subState == 0)
			{
				Game.menuIndex--;
				if(Game.menuIndex < 0)
					Game.menuIndex = 4;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the member list for dismissal as screen 32 at subState 1. The cursor resets and
	 * descLines is nulled so paintDismiss wraps the first member's class text.
	 */
	void openDismissScreen()
	{
		Game.descLines = null;
		Game.cursor = 0;
		Game.subState = 1;
		Game.screenId = 32;
	}

	/**
	 * Sends repairs through handleInventoryKey as screen 53, starting at the member list.
	 */
	void openRepairScreen()
	{//修理装备
		Game.descLines = null;
		Game.cursor = 0;
		Game.subState = 1;
		Game.screenId = 53;
	}

	/**
	 * The recruit list is indexed by listIndex, not cursor, so only listIndex is reset here.
	 */
	void openRecruitScreen()
	{
		Game.listIndex = 0;
		Game.descLines = null;
		Game.subState = 1;
		Game.screenId = 31;
	}

	/**
	 * Screen 57 reuses handleDismissKey and paintDismiss, but over Game.fallenHeroes instead of
	 * the party.
	 */
	void openReviveScreen()
	{//复活队员
		Game.descLines = null;
		Game.cursor = 0;
		Game.subState = 1;
		Game.screenId = 57;
	}

	/**
	 * Shared by screens 30 (sell), 34 (organize) and 53 (repair). subState 1 picks a member with
	 * cursor, 2 picks one of that member's items with itemIndex, and on screen 34 a third level
	 * shows the action menu built by paintInventory.
	 */
	void handleInventoryKey(int key)
	{
		switch(key)
		{
		case -7: 
			if(Game.subState == 1)
			{
				if(Game.screenId == 30)
				{
					// Both branches land on shop screen 23 at its menu level. They differ only in
					// the savedScreen value left behind: returnToShop leaves -1, openShop leaves
					// 23.
					if(Game.savedScreen == -1)
						returnToShop();
					else
						openShop();
				} else
				if(Game.screenId == 34)
					openOrganizeMenu();
				else
				if(Game.screenId == 53)
				{
					if(Game.savedScreen == -1)
						returnToShop();
					else
						openShop();
				}
				break;
			}
			// Any deeper level steps back one level on -7.
			Game.subState--;
			break;
		
		case -6: 
		case -5: 
		case 53: 
			if(Game.subState == 1)
			{
				// With no party the member list cannot be entered, which also protects the
				// party[cursor] reads below.
				if(Game.party != null && Game.party.length > 0)
				{
					Game.itemIndex = 0;
					Game.descLines = null;
					Game.subState++;
				}
				break;
			}
			if(Game.subState == 2)
			{
				if(Game.party[Game.cursor].items.size() > 0)
				{
					if(Game.screenId == 30)
					{
						// Sale: the first press prompts with sellPrice. The confirmed press
						// unequips the item first so its bonuses leave the hero, then pays and
						// removes it. itemIndex steps back so it stays inside the shorter bag.
						Item item = (Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex);
						if(!Game.confirmed)
						{
							Game.showConfirm((new StringBuffer()).append("是否确定将 ").append(Item.getItemName(item.itemId)).append(" 出售 ").append(sellPrice(item)).append(" 金币").toString());
							break;
						}
						Game.unequipItem(item, Game.party[Game.cursor]);
						Game.gold += sellPrice(item);
						Game.party[Game.cursor].items.removeElement(item);
						Game.confirmed = false;
						Game.itemIndex--;
						if(Game.itemIndex < 0)
							Game.itemIndex = 0;
						Game.descLines = null;
						break;
					}
					if(Game.screenId == 53)
					{
						Item item = (Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex);
						// Repair price is the per-point price times the missing durability, with
						// the integer division done first. Example: price 1000, max 50, durability
						// 30 → 1000/50 = 20, times 20 = 400. When the per-point price rounds to 0
						// or nothing is missing, the result is 0 and the flat 50 below applies.
						int cost = (Item.getPrice(item.itemId) / Item.getMaxDurability(item.itemId)) * (Item.getMaxDurability(item.itemId) - item.durability);
						if(cost <= 0)
							cost = 50;
						// Gold is checked before the prompt, so a player who cannot pay never sees
						// the repair confirmation.
						if(Game.gold - cost < 0L)
						{
							RewardHandler.confirmCoinExchange();
							break;
						}
						if(!Game.confirmed)
						{
							Game.showConfirm((new StringBuffer()).append("修理 ").append(Item.getItemName(item.itemId)).append(" 将会耗费").append(cost).append("金币").toString());
							break;
						}
						Game.gold -= cost;
						item.durability = Item.getMaxDurability(item.itemId);
						Game.confirmed = false;
						Game.showNotice("修理完毕");
						break;
					}
					// Only screen 34 reaches here. It opens the action menu at subIndex 0; paint
					// fills Game.menuOptions before applyItemAction reads it.
					Game.subIndex = 0;
					Game.subState = 3;
				}
				break;
			}
			if(Game.subState == 3 && Game.screenId == 34)
				applyItemAction();
			break;

		case -4: 
		case 54: 
			if(Game.subState == 2)
			{
				if(Game.descLines != null)
				{
					Game.descScroll++;
					if(Game.descScroll > Game.descLines.length - 1)
						Game.descScroll = 0;
				}
				break;
			}
			if(Game.subState == 3 && Game.screenId == 30)
			{
				Game.subIndex++;
				if(Game.subIndex > 1)
					Game.subIndex = 0;
			}
			break;

		case -3: 
		case 52: 
			if(Game.subState == 2)
			{
				if(Game.descLines != null)
				{
					Game.descScroll--;
					if(Game.descScroll < 0)
						Game.descScroll = Game.descLines.length - 1;
				}
				break;
			}
			if(Game.subState == 3 && Game.screenId == 30)
			{
				Game.subIndex--;
				if(Game.subIndex < 0)
					Game.subIndex = 1;
			}
			break;

		case -2: 
		case 56: 
			if(Game.subState == 1)
			{
				if(Game.party == null || Game.party.length < 1)
					return;
				Game.cursor++;
				if(Game.cursor >= Game.party.length)
					Game.cursor = 0;
				break;
			}
			if(Game.subState == 2)
			{
				Game.itemIndex++;
				int count = Game.party[Game.cursor].items.size();
				if(Game.itemIndex >= count)
					Game.itemIndex = 0;
				Game.descLines = null;
				break;
			}
			if(Game.subState == 3 && Game.screenId == 34)
			{
				Game.subIndex++;
				// The action menu clamps at its ends instead of wrapping, unlike most lists here.
				if(Game.subIndex >= Game.menuOptions.length)
					Game.subIndex = Game.menuOptions.length - 1;
			}
			break;

		case -1: 
		case 50: 
			if(Game.subState == 1)
			{
				if(Game.party == null || Game.party.length < 1)
					return;
				Game.cursor--;
				if(Game.cursor < 0)
					Game.cursor = Game.party.length - 1;
				break;
			}
			if(Game.subState == 2)
			{
				Game.itemIndex--;
				int count = Game.party[Game.cursor].items.size();
				if(Game.itemIndex < 0)
					Game.itemIndex = count - 1;
				Game.descLines = null;
				break;
			}
			if(Game.subState == 3 && Game.screenId == 34)
			{
				Game.subIndex--;
				if(Game.subIndex < 0)
					Game.subIndex = 0;
			}
			break;

		// Key 42 (the * key) jumps from the member list into the warehouse view that belongs to
		// the current screen: organize goes to 35, sell goes to 33.
		case 42: 
			if(Game.screenId == 34)
				openScreenWithMenu(35);
			else
			if(Game.screenId == 30)
				openScreenWithMenu(33);
			break;

		default:
			break;
		}
	}

	/**
	 * Drives the four-entry barracks menu drawn by paintRecruitMenu: 0 recruit, 1 dismiss, 2
	 * revive, 3 back to the main menu. Revive is refused with a notice when no hero has fallen.
	 */
	void handleBarracksKey(int key)
	{
		switch(key)
		{
		case -7: 
			Game.descLines = null;
			Game.screenId = 21;
			break;
		
		case -6: 
		case -5: 
		case 53: 
			if(Game.menuIndex == 3)
				openMainMenu();
			else
			if(Game.menuIndex == 1)
				openDismissScreen();
			else
			if(Game.menuIndex == 0)
				openRecruitScreen();
			else
			if(Game.menuIndex == 2)
				if(Game.fallenHeroes.size() <= 0)
					Game.showNotice("没有阵亡的队员");
				else
					openReviveScreen();
			break;

		case -2: 
		case 56: 
			Game.menuIndex++;
			if(Game.menuIndex > 3)
				Game.menuIndex = 0;
			break;
		
		case -1: 
		case 50: 
			Game.menuIndex--;
			if(Game.menuIndex < 0)
				Game.menuIndex = 3;
			break;

		default:
			break;
		}
	}

	/**
	 * Copies every element that is not the same object as hero, keeping order. The result is sized
	 * from Game.countHeroes minus one. Example: [A, B, C] without B → [A, C].
	 */
	Hero[] withoutMember(Hero heroes[], Hero hero)
	{
		int count = Game.countHeroes(heroes);
		count--;
		Hero result[] = new Hero[count];
		int n = 0;
		for(int index = 0; index < heroes.length; index++)
			if(heroes[index] != hero)
			{
				result[n] = heroes[index];
				n++;
			}

		return result;
	}

	/**
	 * Shared by screen 32 (dismiss from the party) and screen 57 (revive from fallenHeroes).
	 * subState 1 moves cursor through the list. subState 2 is the three-entry menu drawn by
	 * paintDismiss: 0 act, 1 status, 2 cancel.
	 */
	void handleDismissKey(int key)
	{
		switch(key)
		{
		case -7: 
			if(Game.subState == 1)
			{
				openRosterMenu();
				break;
			}
			if(Game.subState == 2)
				Game.subState--;
			break;

		case -6: 
		case -5: 
		case 53: 
			if(Game.subState == 1)
			{
				if(Game.screenId == 32)
				{
					if(Game.party != null && Game.party.length > 0)
					{
						Game.subState = 2;
						Game.subIndex = 0;
					}
					break;
				}
				if(Game.screenId == 57)
				{
					Game.subState = 2;
					Game.subIndex = 0;
				}
				break;
			}
			if(Game.subState == 2)
			{
				switch(Game.subIndex)
				{
				case 0:
					if(Game.screenId == 32)
					{
						if(!Game.confirmed)
						{
							Game.showConfirm("是否确定解雇此队员？");
							break;
						}
						// Items are moved out before the hero leaves the array, so the bag is
						// still reachable. Anything past the 200-item warehouse cap is dropped.
						moveItemsToWarehouse(Game.party[Game.cursor]);
						Game.party = withoutMember(Game.party, Game.party[Game.cursor]);
						Game.confirmed = false;
						Game.subState--;
						// After removal the cursor steps back one so it still indexes inside the
						// shorter party.
						Game.cursor--;
						if(Game.cursor < 0)
							Game.cursor = 0;
						Game.showNotice("解雇完成，物品自动归入仓库");
						Game.noticeTicks = 21;
						break;
					}
					if(Game.screenId == 57)
					{
						Hero hero = (Hero)Game.fallenHeroes.elementAt(Game.cursor);
						// Cost comes from reviveCost and is shown in the prompt before any gold
						// check.
						int cost = reviveCost(hero);
						if(!Game.confirmed)
						{
							Game.showConfirm((new StringBuffer()).append("复活 ").append(hero.name).append("(").append(hero.level).append("级) 需要 ").append(cost).append(" 金币，是否确定").toString());
						} else
						{
							// The party is capped at 50, the same limit shown in paintHireScreen.
							// Gold is checked only after the player confirms.
							if(Game.party.length < 50)
							{
								if(Game.gold - cost < 0L)
								{
									RewardHandler.confirmCoinExchange();
								} else
								{
									Game.gold -= cost;
									Game.fallenHeroes.removeElement(hero);
									// The party array is replaced only when updateParty returns a
									// new array.
									Hero party[] = Game.updateParty(Game.party, hero, false);
									if(party != null)
										Game.party = party;
									String message = (new StringBuffer()).append("").append(hero.name).append(" 已经归队").toString();
									Game.cursor--;
									if(Game.cursor < 0)
										Game.cursor = 0;
									// Once no fallen heroes remain, the list would be empty, so
									// control returns to the barracks menu instead of the list.
									if(Game.fallenHeroes.size() <= 0)
										openRosterMenu();
									else
										Game.subState--;
									Game.showNotice(message);
								}
							} else
							{
								Game.showNotice("队伍人数已经满，无法添加队员");
							}
							Game.confirmed = false;
						}
					}
					break;

				case 1:
					// lastScreen lets the status screen opened by Game.openStatus find its way
					// back here.
					Game.lastScreen = Game.screenId;
					if(Game.screenId == 32)
						Game.openStatus(Game.party[Game.cursor]);
					else
					if(Game.screenId == 57)
						Game.openStatus((Hero)Game.fallenHeroes.elementAt(Game.cursor));
					Game.subState--;
					break;

				case 2:
					Game.subState--;
					break;

				default:
					break;
				}
			}
			break;

		case -4: 
		case 54: 
			// On this screen the description only pages while the list level is active.
			if(Game.subState == 1 && Game.descLines != null)
			{
				Game.descScroll++;
				if(Game.descScroll > Game.descLines.length - 1)
					Game.descScroll = 0;
			}
			break;

		case -3: 
		case 52: 
			if(Game.subState == 1 && Game.descLines != null)
			{
				Game.descScroll--;
				if(Game.descScroll < 0)
					Game.descScroll = Game.descLines.length - 1;
			}
			break;

		case -2: 
		case 56: 
			if(Game.subState == 1)
			{
				if(Game.screenId == 32)
				{
					if(Game.party == null)
						return;
					Game.cursor++;
					if(Game.cursor >= Game.party.length)
						Game.cursor = 0;
				} else
				if(Game.screenId == 57)
				{
					if(Game.fallenHeroes == null)
						return;
					int size = Game.fallenHeroes.size();
					Game.cursor++;
					if(Game.cursor >= size)
						Game.cursor = 0;
				}
				Game.descLines = null;
				break;
			}
			if(Game.subState == 2)
			{
				Game.subIndex++;
				if(Game.subIndex > 2)
					Game.subIndex = 0;
			}
			break;

		case -1: 
		case 50: 
			if(Game.subState == 1)
			{
				if(Game.screenId == 32)
				{
					if(Game.party == null)
						return;
					Game.cursor--;
					if(Game.cursor < 0)
						Game.cursor = Game.party.length - 1;
				} else
				if(Game.screenId == 57)
				{
					if(Game.fallenHeroes == null)
						return;
					int size = Game.fallenHeroes.size();
					Game.cursor--;
					if(Game.cursor < 0)
						Game.cursor = size - 1;
				}
				Game.descLines = null;
				break;
			}
			if(Game.subState == 2)
			{
				Game.subIndex--;
				if(Game.subIndex < 0)
					Game.subIndex = 2;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Shared by screen 31 (paid hiring from getRecruitCandidates) and screen 51 (free starting
	 * picks from getPickCandidates, with Game.pick counting the picks left). subState 1 browses
	 * classes with listIndex, and subState 2 is the hire/decline choice in subIndex.
	 */
	void handleRecruitKey(int key)
	{
		switch(key)
		{
		case -7: 
			// On screen 51 the list level cannot be left: backing out only shows a notice, so the
			// starting picks have to be made.
			if(Game.screenId == 51)
			{
				if(Game.subState == 1)
					Game.showNotice("请选择你的战士");
				else
					Game.subState--;
				return;
			}
			if(Game.subState == 1)
			{
				openRosterMenu();
				break;
			}
			if(Game.subState == 2)
				Game.subState--;
			break;

		case -6: 
		case -5: 
		case 53: 
			if(Game.subState == 1)
			{
				Game.subState = 2;
				Game.subIndex = 0;
				break;
			}
			if(Game.subState == 2)
			{
				switch(Game.subIndex)
				{
				case 0:
				{
					int classIds[] = Game.screenId == 31 ? Game.getRecruitCandidates() : Game.getPickCandidates();
					// Only paid hiring checks gold, and it does so before the hero is created, so
					// a failed check costs nothing.
					if(Game.screenId == 31 && Game.gold - Hero.getRecruitCost(classIds[Game.listIndex]) < 0L)
					{
						RewardHandler.confirmCoinExchange();
						return;
					}
					// -1 asks addMember for a random name with no story override.
					Hero party[] = addMember(Game.party, classIds[Game.listIndex], -1);
					String message;
					if(party != null)
					{
						Game.party = party;
						message = "新成员已经加入";
						if(Game.screenId == 31)
							Game.gold -= Hero.getRecruitCost(classIds[Game.listIndex]);
						// Each free pick counts down Game.pick. When update sees it reach 0 on
						// screen 51, it starts the next intro text.
						if(Game.screenId == 51)
							Game.pick--;
						// The new hero, which updateParty places last, opens in the member-info
						// screen with this screen as the return target. subState drops back so the
						// return lands on the class list.
						openMemberScreen(Game.party[Game.party.length - 1], -1);
						Game.subState--;
					} else
					{
						message = "队伍已满，无法继续添加成员";
					}
					Game.showNotice(message);
					break;
				}

				case 1:
					Game.subState--;
					break;

				default:
					break;
				}
			}
			break;

		case -4: 
		case 54: 
			if(Game.subState == 1)
			{
				if(Game.descLines != null)
				{
					// Unlike other screens, recruit descriptions clamp at both ends instead of
					// wrapping.
					Game.descScroll++;
					if(Game.descScroll > Game.descLines.length - 1)
						Game.descScroll = Game.descLines.length - 1;
				}
				break;
			}
			if(Game.subState == 2)
			{
				Game.subIndex++;
				if(Game.subIndex > 1)
					Game.subIndex = 0;
			}
			break;

		case -3: 
		case 52: 
			if(Game.subState == 1)
			{
				if(Game.descLines != null)
				{
					Game.descScroll--;
					if(Game.descScroll < 0)
						Game.descScroll = 0;
				}
				break;
			}
			if(Game.subState == 2)
			{
				Game.subIndex--;
				if(Game.subIndex < 0)
					Game.subIndex = 1;
			}
			break;

		case -2: 
		case 56: 
			if(Game.subState == 1)
			{
				Game.listIndex++;
				if(Game.listIndex >= (Game.screenId == 31 ? Game.getRecruitCandidates().length : Game.getPickCandidates().length))
					Game.listIndex = 0;
				Game.descLines = null;
			}
			break;

		case -1: 
		case 50: 
			if(Game.subState == 1)
			{
				Game.listIndex--;
				if(Game.listIndex < 0)
					Game.listIndex = (Game.screenId == 31 ? Game.getRecruitCandidates().length : Game.getPickCandidates().length) - 1;
				Game.descLines = null;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Hands Game.pendingItem to party[subIndex]. giveReturn records where the item came from: 23
	 * is a shop purchase still held in hand, and 35 is an item still in the warehouse. Both ids
	 * lead back to their screen once the item is placed.
	 */
	void handleGiveItemKey(int key)
	{
		if(Game.party == null || Game.party.length == 0)
			return;
		String message;
		switch(key)
		{
		case -7: 
			// Cancelling a shop purchase puts the paid item in the warehouse so it is not lost. If
			// the warehouse is full, the screen stays open.
			if(Game.giveReturn == 23)
			{
				if(addToWarehouse(Game.pendingItem))
				{
					message = "已经把物品放入仓库 ";
					Game.pendingItem = null;
					Game.screenId = Game.giveReturn;
					Game.giveReturn = -1;
				} else
				{
					message = "仓库已满，操作失败";
				}
				Game.showNotice(message);
				Game.noticeTicks = 21;
			} else
			if(Game.giveReturn == 35)
			{
				// Cancelling from the warehouse just returns, and the item stays where it was.
				Game.screenId = Game.giveReturn;
				Game.giveReturn = -1;
			}
			break;

		case -6: 
		case -5: 
		case 53: 
			if(Game.giveReturn == 23)
			{
				// Each hero carries at most 10 items, the same cap used when buying and
				// retrieving.
				if(Game.party[Game.subIndex].items.size() >= 10)
					message = "此人已带满了物品，无法给予";
				else
				{
					message = "给予成功";
					Game.party[Game.subIndex].items.addElement(Game.pendingItem);
					Game.pendingItem = null;
					Game.screenId = Game.giveReturn;
					Game.giveReturn = -1;
				}
				Game.showNotice(message);
				Game.noticeTicks = 21;
			} else
			if(Game.giveReturn == 35)
				if(Game.party[Game.subIndex].items.size() >= 10)
				{
					Game.showNotice("此人已带满了物品，无法继续给予");
				} else
				{
					// Rebuilds the current category's filtered warehouse view so the code can tell
					// whether the transfer emptied it. If it did, subState drops from the item
					// list back to the category strip.
					int size = Game.warehouse.size();
					Vector items = new Vector();
					for(int index = 0; index < size; index++)
					{
						Item item = (Item)Game.warehouse.elementAt(index);
						if(item.category == Game.pick)
							items.addElement(item);
					}

					Game.party[Game.subIndex].items.addElement(Game.pendingItem);
					Game.warehouse.removeElement(Game.pendingItem);
					message = "给予完成";
					items.removeElement(Game.pendingItem);
					Game.pendingItem = null;
					if(items.size() == 0 || Game.warehouse.size() == 0)
						Game.subState--;
					// listIndex indexes that filtered view, so it steps back one after the item
					// leaves.
					Game.listIndex--;
					if(Game.listIndex < 0)
						Game.listIndex = 0;
					Game.descLines = null;
					Game.screenId = Game.giveReturn;
					Game.giveReturn = -1;
					Game.showNotice(message);
					Game.noticeTicks = 21;
				}
			break;

		case -2: 
		case 56: 
			Game.subIndex++;
			if(Game.subIndex >= Game.party.length)
				Game.subIndex = 0;
			break;

		case -1: 
		case 50: 
			Game.subIndex--;
			if(Game.subIndex < 0)
				Game.subIndex = Game.party.length - 1;
			break;

		default:
			break;
		}
	}

	/**
	 * Creates a level-1 hero of classId with a random name, and passes a random value from 0 to 19
	 * to createHero. storyHero 0 and 1 replace the name and avatar with fixed ones for the
	 * tutorial party; any other value keeps the random ones. Returns updateParty's result, which
	 * handleRecruitKey treats as null when the party is full.
	 */
	Hero[] addMember(Hero heroes[], int classId, int storyHero)
	{
		Hero hero = Game.createHero(classId, 0, -1, -1, randomName(Game.random), Hero.getAvatarIndex(classId, 0), 1, 0, GameMidlet.nextInt(Game.random, 20), false);
		if(storyHero == 0)
		{
			hero.name = "巴隆法";
			hero.avatarIndex = 5;
		} else
		if(storyHero == 1)
		{
			hero.name = "奥新";
			hero.avatarIndex = 3;
		}
		return Game.updateParty(heroes, hero, false);
	}

	void handleStageSelectKey(int key)
	{
		switch(key)
		{
		case -7: 
			Game.descLines = null;
			Game.screenId = 21;
			break;
		
		case -6: 
		case -5: 
		case 53: 
			// Passing -1 makes startBattle take the stage at listIndex, because screenId here is
			// not 21.
			startBattle(-1);
			break;

		case -4: 
		case 54: 
			if(Game.descLines != null)
			{
				Game.descScroll++;
				if(Game.descScroll > Game.descLines.length - 1)
					Game.descScroll = 0;
			}
			break;

		case -3: 
		case 52: 
			if(Game.descLines != null)
			{
				Game.descScroll--;
				if(Game.descScroll < 0)
					Game.descScroll = Game.descLines.length - 1;
			}
			break;
		
		case -2: 
		case 56: 
		{
			// Scrolling wraps over StageTable.getStageIds. descLines is nulled so paintStageSelect
			// wraps the new stage's reward and description.
			int ai[] = StageTable.getStageIds();
			Game.listIndex++;
			if(Game.listIndex >= ai.length)
				Game.listIndex = 0;
			Game.descLines = null;
			break;
		}
		
		case -1: 
		case 50: 
		{
			int ai1[] = StageTable.getStageIds();
			Game.listIndex--;
			if(Game.listIndex < 0)
				Game.listIndex = ai1.length - 1;
			Game.descLines = null;
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Screen 46, opened when the party exceeds a stage's member cap. subState 1 moves listIndex
	 * over the party. subState 2 runs the menu that buildSquadMenu builds for the hero under the
	 * cursor.
	 */
	void handleSquadKey(int key)
	{
		switch(key)
		{
		case -7: 
			if(Game.subState == 1)
			{
				// The partial squad is dropped on leaving. openSquadSelect creates a fresh list on
				// the next entry.
				Game.squadList = null;
				openStageSelect();
			} else
			if(Game.subState == 2)
			{
				Game.menuOptions = null;
				Game.subState--;
			}
			break;
		
		case -6: 
		case -5: 
		case 53: 
			if(Game.subState == 1)
			{
				Game.subState = 2;
				Game.subIndex = 0;
				// The menu is rebuilt on each entry because its entries depend on the current
				// squad size and on whether this hero is already in the squad.
				buildSquadMenu();
			} else
			if(Game.subState == 2)
				runSquadAction();
			break;

		case -2: 
		case 56: 
			if(Game.subState == 1)
			{
				if(Game.party == null || Game.party.length < 1)
					return;
				Game.listIndex++;
				if(Game.listIndex >= Game.party.length)
					Game.listIndex = 0;
				break;
			}
			if(Game.subState == 2)
			{
				Game.subIndex++;
				if(Game.subIndex >= Game.menuOptions.length)
					Game.subIndex = 0;
			}
			break;

		case -1: 
		case 50: 
			if(Game.subState == 1)
			{
				if(Game.party == null || Game.party.length < 1)
					return;
				Game.listIndex--;
				if(Game.listIndex < 0)
					Game.listIndex = Game.party.length - 1;
				break;
			}
			if(Game.subState == 2)
			{
				Game.subIndex--;
				if(Game.subIndex < 0)
					Game.subIndex = Game.menuOptions.length - 1;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds the menu from the squad state. The start entry comes first only when the squad is
	 * full; otherwise it follows the add/remove entry once anyone is deployed. Example with max 3:
	 * deployed 1 and hero absent → [deploy, start, status, cancel, premium]; deployed 3 and hero
	 * absent → [start, status, cancel, premium].
	 */
	void buildSquadMenu()
	{
		Hero hero = Game.party[Game.listIndex];
		int deployed = Game.squadList.size();
		int max = StageTable.getMaxMembers(Game.selectedStage);
		Vector options = new Vector();
		String start = "开始出征";
		if(deployed == max)
			options.addElement(start);
		// A hero already in the squad can always be removed. Adding is offered only while the
		// squad is below the stage maximum.
		if(Game.squadList.indexOf(hero) != -1)
			options.addElement("撤下此人");
		else
		if(deployed < max)
			options.addElement("派上此人");
		if(deployed > 0 && options.indexOf(start) == -1)
			options.addElement(start);
		options.addElement("人物状态");
		options.addElement("取消");
		options.addElement("极品装备");

		int size = options.size();
		Game.menuOptions = new String[size];
		for(int n = 0; n < size; n++)
			Game.menuOptions[n] = (String)options.elementAt(n);
	}

	/**
	 * Makes the chosen squad the active party in selection order. Every party member not chosen is
	 * appended to reserveHeroes, so no hero is lost.
	 */
	void applyDeployment()
	{
		int size = Game.squadList.size();
		Hero squad[] = new Hero[size];
		for(int j = 0; j < size; j++)
			squad[j] = (Hero)Game.squadList.elementAt(j);

		if(Game.reserveHeroes == null)
			Game.reserveHeroes = new Vector();
		for(int k = 0; k < Game.party.length; k++)
			if(Game.squadList.indexOf(Game.party[k]) == -1)
				Game.reserveHeroes.addElement(Game.party[k]);

		Game.squadList = null;
		Game.party = squad;
	}

	/**
	 * Dispatches on the label text, so each string here must match the one buildSquadMenu adds.
	 */
	void runSquadAction()
	{
		String option = Game.menuOptions[Game.subIndex];
		if(option.equals("极品装备"))
		{
			RewardHandler.confirmPermanentToggle(Game.party[Game.listIndex]);
		} else
		if(option.equals("派上此人"))
		{
			Game.squadList.addElement(Game.party[Game.listIndex]);
			// Filling the last slot jumps straight to starting: the menu is rebuilt, subIndex is
			// moved to the start entry, and the recursive call raises the confirm prompt.
			// Confirming then replays into this same start branch.
			if(Game.squadList.size() == StageTable.getMaxMembers(Game.selectedStage))
			{
				buildSquadMenu();
				for(int i = 0; i < Game.menuOptions.length; i++)
				{
					if(!Game.menuOptions[i].equals("开始出征"))
						continue;
					Game.subIndex = i;
					break;
				}

				runSquadAction();
				return;
			}
			Game.subState--;
			Game.menuOptions = null;
		} else
		if(option.equals("撤下此人"))
		{
			Game.squadList.removeElement(Game.party[Game.listIndex]);
			Game.menuOptions = null;
			Game.subState--;
		} else
		if(option.equals("人物状态"))
		{
			Game.lastScreen = Game.screenId;
			Game.openStatus(Game.party[Game.listIndex]);
		} else
		if(option.equals("取消"))
		{
			Game.menuOptions = null;
			Game.subState--;
		} else
		if(option.equals("开始出征"))
			if(!Game.confirmed)
			{
				Game.showConfirm((new StringBuffer()).append("配置完毕，是否出征 ").append(StageTable.getStageName(Game.selectedStage)).append(" ?").toString());
			} else
			{
				// The squad has to be applied before the canvas switches to state 0, so the battle
				// reads the trimmed party.
				applyDeployment();
				Game.confirmed = false;
				Game.stageName = StageTable.getStageName(Game.selectedStage);
				Game.stageDesc = StageTable.getStageDescription(Game.selectedStage);
				canvas.nextState = 0;
				canvas.changeState();
			}
	}

	/**
	 * Opens the buy panel as screen 42 for the selected hero. heroJob takes that hero's class so
	 * getShopItems filters by it, and lastScreen keeps the way back.
	 */
	void openBuyPanel()
	{
		Game.lastScreen = Game.screenId;
		Game.screenId = 42;
		Game.cursor = 0;
		Game.listIndex = 0;
		Game.subState = 1;
		Game.menuIndex = 0;
		Game.heroJob = Game.party[Game.heroIndex].classId;
	}

	/**
	 * Screen 55 menu with four rows in the order paintNameEditor draws them: 0 rename, 1 avatar, 2
	 * status, 3 return. Leaving restores memberReturn and clears memberInfo.
	 */
	void handleMemberInfoKey(int key)
	{
		switch(key)
		{
		case -7: 
			Game.memberInfo = null;
			Game.screenId = Game.memberReturn;
			Game.memberReturn = 0;
			break;

		case -6:
		case -5: 
		case 53: 
			switch(Game.subIndex)
			{
			case 0:
				// Renaming is handed to canvas state 9. pendingKey is cleared so the held select
				// key is not replayed into the next screen.
				canvas.nextState = 9;
				Game.pendingKey = -99;
				break;

			case 1:
				openAvatarPicker();
				break;

			case 2:
				Game.lastScreen = Game.screenId;
				Game.openStatus(Game.memberInfo);
				break;

			case 3:
				Game.memberInfo = null;
				Game.screenId = Game.memberReturn;
				Game.memberReturn = 0;
				break;

			default:
				break;
			}
			break;

		case -2:
		case 56:
			Game.subIndex++;
			if(Game.subIndex > 3)
				Game.subIndex = 0;
			break;

		case -1:
		case 50:
			Game.subIndex--;
			if(Game.subIndex < 0)
				Game.subIndex = 3;
			break;

		default:
			break;
		}
	}

	/**
	 * Picks one of 20 portraits, 0 to 19, laid out by paintAvatarGrid in a 4-column grid. Every
	 * direction steps the index linearly and wraps at both ends.
	 */
	void handleAvatarKey(int key)
	{
		switch(key)
		{
		case -7:
			Game.screenId = 55;
			break;

		case -6:
		case -5:
		case 53:
			// Selecting writes the portrait index into the hero being edited. Both exits return to
			// the member-info screen.
			Game.memberInfo.avatarIndex = Game.cursor;
			Game.screenId = 55;
			break;

		case -4:
		case -2:
		case 54:
		case 56:
			Game.cursor++;
			if(Game.cursor > 19)
				Game.cursor = 0;
			break;

		case -3:
		case -1:
		case 50:
		case 52:
			Game.cursor--;
			if(Game.cursor < 0)
				Game.cursor = 19;
			break;

		default:
			break;
		}
	}

	/**
	 * Screen 68 menu with three entries: 0 save, 1 quit, 2 back. Save and quit each go through a
	 * confirm prompt first.
	 */
	void handleSaveMenuKey(int key)
	{
		switch(key)
		{
		case -7: 
			Game.screenId = Game.lastScreen;
			Game.lastScreen = -1;
			break;

		case -6:
		case -5: 
		case 53: 
			switch(Game.gameMenuIndex)
			{
			case 0:
				if(!Game.confirmed)
				{
					Game.showConfirm("过去的游戏存档将被覆盖，是否确定保存？");
					break;
				}
				Game.confirmed = false;
				Game.saveGame(Game.screenId);
				break;

			case 1:
				if(!Game.confirmed)
				{
					Game.showConfirm("是否确定退出游戏？");
					break;
				}
				Game.confirmed = false;
				// Images are released before the canvas moves to state 1 with sub-state 64, so
				// memory is freed before the next screen loads its own images.
				releaseImages();
				canvas.nextState = 1;
				canvas.nextSubState = 64;
				Game.screenId = 64;
				canvas.changeState();
				break;

			case 2:
				Game.screenId = Game.lastScreen;
				Game.lastScreen = -1;
				break;

			default:
				break;
			}
			break;

		case -2:
		case 56:
			Game.gameMenuIndex++;
			if(Game.gameMenuIndex >= 3)
				Game.gameMenuIndex = 0;
			break;

		case -1:
		case 50:
			Game.gameMenuIndex--;
			if(Game.gameMenuIndex < 0)
				Game.gameMenuIndex = 2;
			break;

		default:
			break;
		}
	}

	public void keyReleased(int key)
	{
		// -99 is the "no key" sentinel that repeatHeldKeys tests, and the delay is reset for the
		// next press.
		Game.pendingKey = -99;
		Game.keyHeld = false;
		Game.repeatDelay = 10;
	}

	// repeats a held key, the delay between repeats shrinking each time
	void repeatHeldKeys()
	{
		// Traced from a press with delay 10: the key fires at once, then after gaps of 10, 8 and 2
		// ticks, then on every tick. Each expiry lowers the delay by ((10 - delay) + 1) * 2, so 10
		// → 8 → 2 → -16. Once the delay is at or below 1, keyHeld is never cleared and the key
		// fires every tick.
		if(Game.pendingKey != -99)
		{
			if(Game.keyHeld)
			{
				dispatchKey(Game.pendingKey);
				// While the delay is still above 1, keyHeld is cleared so the countdown below has
				// to expire before the next dispatch.
				if(Game.repeatDelay > 1)
					Game.keyHeld = false;
				Game.repeatTimer = Game.repeatDelay;
			}
			if(Game.repeatDelay <= 1)
				Game.keyHeld = true;
			else	
			{
				Game.repeatTimer--;
				if(Game.repeatTimer <= 0)
				{
					Game.repeatDelay -= ((10 - Game.repeatDelay) + 1) * 2;
					Game.keyHeld = true;
				}
			}
		}
	}

	public void paint(Graphics g)
	{
		// Drawing follows the same screen ids as dispatchKey, with extra entries for screens that
		// take no keys here: 16 and 19 share Game.drawDialog, and 45 and 70 only draw.
		switch(Game.screenId)
		{
		case 3:
			Game.drawTitleMenu(g);
			break;
		case 16:
		case 19:
			Game.drawDialog(g);
			break;
		case 21:
			paintMainMenu(g);
			break;
		case 23:
		case 42:
		case 52:
			paintShop(g);
			break;
		case 24:
			paintRecruitPanel(g);
			break;
		case 26:
			paintOrganize(g);
			break;
		case 30:
		case 34:
		case 53:
			paintInventory(g);
			break;
		case 31:
		case 51:
			paintHireScreen(g);
			break;
		case 32:
		case 57:
			paintDismiss(g);
			break;
		case 33:
		case 35:
		case 38:
		case 54:
			paintWarehouse(g);
			break;
		case 36:
			paintGiveItem(g);
			break;
		case 44:
			paintStageSelect(g);
			break;
		case 45:
			Game.drawStatus(g);
			break;
		case 46:
			paintExpedition(g);
			break;
		case 50:
			paintTitleScreen(g);
			break;
		case 55:
			paintNameEditor(g);
			break;
		case 56:
			paintAvatarGrid(g);
			break;
		case 68:
			paintSaveMenu(g);
			break;
		case 69:
			Cutscene.current.paint(g);
			break;
		case 70:
			RewardHandler.drawWaitingMessage(g);
			break;
		default:
			break;
		}
	}

	public void destroy()
	{
		// The next getInstance call builds a fresh GameScreen.
		instance = null;
	}

	public void onHide()
	{
	}

	public void update()
	{
		// The tick wraps at 1000. Animations only use small remainders of tick/4, tick/5 and
		// tick/6.
		Game.tick++;
		if(Game.tick >= 1000)
			Game.tick = 0;
		// Held-key replay runs before the screen update, so a key handled on this tick is already
		// reflected when the update runs.
		repeatHeldKeys();
		switch(Game.screenId)
		{
		case 16:
			Game.updateNotice();
			break;
		case 19:
			Game.updateConfirm();
			break;
		case 21:
			// The stage choice resets to -2 on every tick spent on the main menu, so startBattle
			// recomputes it from nextStageId or listIndex.
			Game.selectedStage = -2;
			updateMainSlide();
			break;
		case 50:
			if(IntroScreen.stars != null)
				IntroScreen.updateStars(canvas);
			checkConnection();
			break;
		case 51:
			// When the last free pick is used, the next intro text is shown, which leads to stage
			// selection.
			if(Game.pick == 0)
				showMessage(getIntroText("开始3"));
			break;
		case 69:
			Cutscene.current.update();
			break;
		default:
			break;
		}
	}

	/**
	 * Advances the carousel of the six main-menu entries, ids 22 to 27. A slide runs for 12 ticks,
	 * then mainChoice moves one step with wrap-around. Example: 27 sliding right → 22.
	 */
	void updateMainSlide()
	{
		if(Game.slideDir == 0)
		{
			// slideTimer is left at 12 when a slide ends, so the first idle tick afterwards
			// announces the new entry once and resets the timer.
			if(Game.slideTimer == 12)
			{
				switch(Game.mainChoice)
				{
				case 22:
					Game.showNotice("进入战场");
					Game.noticeTicks = 21;
					break;

				case 23:
					Game.showNotice("装备商店");
					Game.noticeTicks = 21;
					break;

				case 24:
					Game.showNotice("职业介绍所");
					Game.noticeTicks = 21;
					break;

				case 25:
					Game.showNotice("任务工会");
					Game.noticeTicks = 21;
					break;

				case 26:
					Game.showNotice("物品管理中心");
					Game.noticeTicks = 21;
					break;

				case 27:
					Game.showNotice("挑战自我");
					Game.noticeTicks = 21;
					break;

				default:
					break;
				}
				Game.slideTimer = 0;
			}
			return;
		}
		Game.slideTimer++;
		if(Game.slideTimer >= 12)
		{
			int i = 22;
			int j = 27;
			if(Game.slideDir == 1)
			{
				if(Game.mainChoice + 1 > j)
					Game.mainChoice = i;
				else
					Game.mainChoice++;
			} else
			if(Game.slideDir == -1)
			{
				if(Game.mainChoice - 1 < i)
					Game.mainChoice = j;
				else
					Game.mainChoice--;
			}
			Game.slideDir = 0;
			Game.descLines = null;
		}
	}

	void checkConnection()
	{
		// While Game.isInteractive is false, input is held off through Game.holdInput(30).
		if(!Game.isInteractive())
			Game.holdInput(30);
	}

	/**
	 * Maps intro labels to the screen that handleTransitionKey opens when their text has been
	 * paged through. Unknown labels give -1.
	 */
	int screenForLabel(String label)
	{
		if(label.equals("开始1"))
			return 69;
		if(label.equals("开始2"))
			return 51;
		if(label.equals("开始3"))
			return 44;
		if(label.equals("商店"))
			return 52;
		else
			return -1;
	}

	/**
	 * Returns the text for a label. The four known labels also set lastScreen so the transition
	 * knows where to go next. A label that contains 战场 followed by digits parses the digits after
	 * the two-character prefix as a stage id, e.g. 战场7 → description of stage 7. Label 战场99 has
	 * its own tutorial text, and any other label returns the placeholder.
	 */
	String getIntroText(String label)
	{
		String text = "123";
		if(label.equals("开始1"))
		{
			Game.lastScreen = screenForLabel(label);
			text = "欢迎您再次来到 圣火纹章 的游戏世界，这次的战争发生在星羽大陆公元310年，首先让我们看看大陆全貌";
		} else
		if(label.equals("开始2"))
		{
			Game.lastScreen = screenForLabel(label);
			text = "这是一个完全开放的大陆，在这里你可以任意雇佣各种职业的战士组建自己的战队，随意挑战各种难度的关卡，不再有级别限制。现在，你可以选择任意3名战士组建你的军队。";
		} else
		if(label.equals("开始3"))
		{
			Game.lastScreen = screenForLabel(label);
			text = "星羽大陆的战争已经全面爆发，巴隆法和他的战士们即将开始他们的征程，为了和平而战，现在就让我们出发！";
		} else
		if(label.equals("商店"))
		{
			Game.lastScreen = screenForLabel(label);
			text = "怎样让自己的队员更强大？去商店看看各种武器防具，你就能找到答案！";
		} else
		if(label.equals("战场99"))
			text = "现在我们来到了战场，你的任务是消灭地图上所有敌人（红色）。选择我方战士（蓝色）移动到敌人周围选择武器对其进行攻击，将其体力下降到0即算胜利。";
		else
		if(label.indexOf("战场") != -1)
			text = StageTable.getStageDescription(Integer.parseInt(label.substring(2, label.length())));
		return text;
	}

	/**
	 * Lays out the shop: a top strip from y 15, a list area of height minus 60, and a 40-pixel
	 * hint panel 5 pixels below it, all 10 pixels narrower than the screen.
	 */
	void paintShop(Graphics g)
	{
		drawBackground(g);
		int i = 30;
		int j = 40;
		int k = canvas.getWidth() - 10;
		int i1 = canvas.getHeight() - i - j + 10;
		int j1 = 0;
		int k1 = 5;
		j1 += 15;
		int l1 = j1;
		int i2 = j1 + i1;
		i2 += 5;
		drawShopWindow(g, k, k1, i1, l1, j, i2);
		Game.drawFrame(g, true, true);
	}

	/**
	 * Fills the screen with a checkerboard of 30-pixel cells that drifts diagonally. The offset
	 * ((tick/4) % 30) * -2 ranges from 0 to -58. Two extra cells in each direction keep the
	 * shifted grid covering the area measured from Game.tileImage.
	 */
	static void drawBackground(Graphics g)
	{
		int i = 30;
		int j = 30;
		int k = Game.tileImage.getWidth() / i;
		if(Game.tileImage.getWidth() % i > 0)
			k++;
		k += 2;
		int l = Game.tileImage.getHeight() / j;
		if(Game.tileImage.getHeight() % j > 0)
			l++;
		l += 2;
		int j1 = (Game.tick / 4) % i * -2;
		for(int k1 = 0; k1 < l; k1++)
		{
			int l1;
			// The colour starts from the row's parity and flips after every cell, which gives the
			// alternating squares.
			if(k1 % 2 == 0)
				l1 = 0x939393;
			else
				l1 = 0x535353;
			for(int i2 = 0; i2 < k; i2++)
			{
				g.setColor(l1);
				g.fillRect(j1 + i2 * i, j1 + k1 * j, i, j);
				if(l1 == 0x939393)
					l1 = 0x535353;
				else
					l1 = 0x939393;
			}

		}

	}

	void drawShopWindow(Graphics g, int i, int j, int k, int l, int i1, int j1)
	{
		// At subState 0 only the shop menu and money are drawn. The deeper levels draw the
		// category strip, the item list, the hint panel and, at 3, the buy overlay.
		if(Game.subState == 0)
		{
			paintShopMenu(g);
			paintMoneyBar(g);
		} else
		{
			int k1 = 20;
			Game.drawPanel(g, j, l, i, k1, 0, 0, 100, -1, -1, 255, 5, 2, true);
			drawWarehouseBox(g, j, i, l, k);
			int l1 = k - k1;
			int i2 = l + k1;
			Game.drawPanel(g, j, i2, i, l1, 0, 0, 100, -1, -1, 255, 5, 2, false);
			Game.drawPanel(g, j, j1, i, i1, 0, 100, 0, -1, 255, -1, 5, 2, true);
			paintShopList(g, j, i, i2, l1);
			paintSelectHint(g, j, i, j1, i1);
			if(Game.subState == 3)
			{
				paintBuyDialog(g);
				Game.drawFrame(g, true, true);
			}
		}
	}
	
	/**
	 * The box is twice the width of a four-character label, centred, with one row per entry. The
	 * entry order matches handleShopKey's menuIndex 0 to 4.
	 */
	void paintShopMenu(Graphics g)
	{
		String s = "修理装备";
		int i = GameCanvas.font.stringWidth(s) * 2;
		int j = GameCanvas.font.getHeight();
		String as[] = {
			"买物品", "卖物品", "修理装备", "幸运宝箱", "上一页"
		};
		int k = as.length * j + 10;
		drawButtons(g, as, canvas.getWidth() - i >> 1, canvas.getHeight() - k >> 1, i, k, Game.menuIndex);
	}
	
	static void drawButtons(Graphics g, String labels[], int x, int y, int w, int h, int selected)
	{
		// Labels start 30 pixels in to leave room for the cursor. The cursor bobs 2 pixels every 6
		// ticks, and the caller's colour is restored at the end.
		Game.drawPanel(g, x, y, w, h, 100, 0, 0, 255, -1, -1, 5, 3, true);
		int color = g.getColor();
		g.setColor(0xffffff);
		int lineHeight = GameCanvas.font.getHeight();
		for(int n = 0; n < labels.length; n++)
			g.drawString(labels[n], x + 30, (y + 5) + n * lineHeight, 0);

		g.drawImage(Game.cursorImage, x + 5 + (Game.tick / 6) % 2 * 2, y + 5 + selected * lineHeight, 0);
		g.setColor(color);
	}
  
	/**
	 * The entries match handleBarracksKey's menuIndex: recruit, dismiss, revive, back.
	 */
	void paintRecruitMenu(Graphics g)
	{
		String s = "雇佣新成员";
		int i = GameCanvas.font.stringWidth(s) * 2;
		int j = canvas.getWidth() - i >> 1;
		String as[] = {
			"雇佣新成员", "解雇成员", "复活成员", "上一页"
		};
		int k = GameCanvas.font.getHeight();
		int l = as.length * k + 10;
		drawButtons(g, as, j, canvas.getHeight() - l >> 1, i, l, Game.menuIndex);
	}

	/**
	 * Overlay for the buy/no-buy choice, stacked as a text panel, a 20-pixel caption, and a grid
	 * of class icons from getJobIcons. Grid rows are the ceiling of count / (150 / cellW).
	 * Example: cellW 24 gives 6 per row, so 8 classes → 2 rows and height 2*cellH + 10.
	 */
	void paintBuyDialog(Graphics g)
	{
		int j = GameCanvas.font.getHeight();
		int k = g.getColor();
		int itemId = Item.getShopItems(Game.pick, Game.heroJob)[Game.listIndex];
		int i1 = 20;
		int ai[] = getJobIcons(itemId);
		int i2 = 150;
		int j2;
		if(ai == null)
			j2 = 20;
		else
		{
			int j4 = ai.length;
			int k5 = i2 / Game.cellW;
			int i6 = j4 / k5;
			if(j4 % k5 > 0)
				i6++;
			j2 = i6 * Game.cellH + 10;
		}
		String as[] = Game.wrapText((new StringBuffer()).append("<y>").append(Item.getItemName(itemId)).append("</>价格<y>").append(Item.getPrice(itemId)).append("</>金币").toString(), i2 - 6);
		int j3 = (as.length + 1) * j + 6;
		int k3 = canvas.getWidth() - i2 >> 1;
		int l3 = canvas.getHeight() - (j3 + j2) >> 1;
		int i4 = l3 + j3;
		int k4 = l3 + j3 + i1;
		Game.drawPanel(g, k3, l3, i2, j3, 100, 0, 0, 255, -1, -1, 5, 2, true);
		Game.drawPanel(g, k3, l3 + j3, i2, i1, 0, 0, 100, -1, -1, 255, 5, 3, false);
		Game.drawPanel(g, k3, l3 + j3 + i1, i2, j2, 0, 100, 0, -1, 255, -1, 5, 2, false);
		g.setColor(0xffffff);
		for(int i5 = 0; i5 < as.length; i5++)
			Game.drawText(g, as[i5], k3 + 3, l3 + 3 + i5 * j);
		int j6 = l3 + as.length * j;
		j6 += 3;
		g.drawString("买", k3 + 20, j6, 0);
		String s = "不买";
		g.drawString(s, (k3 + i2) - GameCanvas.font.stringWidth(s) - 3, j6, 0);
		// subIndex 1 moves the cursor by 150 - labelWidth - 23, which places it 20 pixels left of
		// the decline label, the same offset the buy label has from cursor position 0.
		g.drawImage(Game.cursorImage, k3 + Game.subIndex * (i2 - GameCanvas.font.stringWidth(s) - 3 - 20) + (Game.tick / 6) % 2 * 2, j6, 0);
		String s1 = "以下职业可用";
		g.drawString(s1, canvas.getWidth() - GameCanvas.font.stringWidth(s1) >> 1, i4 + (i1 - j >> 1), 0);
		// A null list from getJobIcons is shown as a single "all classes" line instead of icons.
		if(ai == null)
		{
			String s2 = "全部职业";
			g.drawString(s2, canvas.getWidth() - GameCanvas.font.stringWidth(s2) >> 1, k4 + (j2 - j >> 1), 0);
		} else
		{
			int l5 = ai.length;
			int j7 = i2 / Game.cellW;
			int k7 = i2 % Game.cellW;
			int l7 = j2 / Game.cellH;
			int i8 = j2 % Game.cellH;
			for(int j8 = 0; j8 < l7; j8++)
			{
				for(int l8 = 0; l8 < j7 && j8 * j7 + l8 < l5; l8++)
					GameMidlet.drawSprite(g, Hero.getAvatarImage(ai[j8 * j7 + l8]), k3 + k7 / 2 + l8 * Game.cellW, k4 + i8 / 2 + j8 * Game.cellH, Game.cellW, Game.cellH, (Game.tick / 6) % 2);

			}

		}
		g.setColor(k);
	}

	/**
	 * The three entries match handleSaveMenuKey's gameMenuIndex 0 to 2. The box width borrows the
	 * width of an existing four-character label.
	 */
	void paintSaveMenu(Graphics g)
	{
		String s = "修理装备";
		int i = GameCanvas.font.stringWidth(s) * 2;
		int j = GameCanvas.font.getHeight();
		String as[] = {
			"存储游戏", "退出游戏", "返回"
		};
		int k = as.length * j + 10;
		drawButtons(g, as, canvas.getWidth() - i >> 1, canvas.getHeight() - k >> 1, i, k, Game.gameMenuIndex);
	}

	/**
	 * A 120 by 150 panel holds 4 columns and 5 rows of 30-pixel cells, the 20 portraits
	 * handleAvatarKey cycles through. The selected cell gets a blue fill.
	 */
	public void paintAvatarGrid(Graphics g)
	{
		int k = g.getColor();
		drawBackground(g);
		int i = 120;
		int j = 150;
		int i1 = canvas.getWidth() - (i + 6) >> 1;
		int j1 = canvas.getHeight() - (j + 6) >> 1;
		Game.drawPanel(g, i1, j1, i + 6, j + 6, 100, 0, 0, 250, -1, -1, 5, 2, true);
		for(int k1 = 0; k1 < 20; k1++)
		{
			if(Game.cursor == k1)
			{
				g.setColor(0, 0, 200);
				g.fillRect(i1 + 5 + k1 % 4 * 30, j1 + 5 + k1 / 4 * 30, 30, 30);
				g.setColor(255, 255, 255);
			}
			Game.drawPortrait(g, i1 + 5 + k1 % 4 * 30 + 3, j1 + 5 + 3 + k1 / 4 * 30, k1);
		}

		Game.drawFrame(g, true, true);
		g.setColor(k);
	}

	/**
	 * The top panel shows the hero's name, portrait, sprite and class. The lower panel lists the
	 * four actions in handleMemberInfoKey's order, all aligned by the width of the first label.
	 */
	void paintNameEditor(Graphics g)
	{
		int k = g.getColor();
		drawBackground(g);
		int h = GameCanvas.font.getHeight();
		int i = 130;
		int j = 85;
		int i1 = h * 4 + 8;
		int j1 = canvas.getWidth() - i >> 1;
		int k1 = canvas.getHeight() - (j + i1) >> 1;
		Game.drawPanel(g, j1, k1, i, j, 100, 0, 0, 250, -1, -1, 5, 2, true);
		Game.drawPanel(g, j1, k1 + j, i, i1, 0, 0, 100, -1, -1, 250, 5, 2, false);
		g.setColor(255, 255, 255);
		String s = "名字：";
		int l1 = j1 + 3;
		g.drawString(s, l1, k1 + 5, 0);
		int i2 = l1 + GameCanvas.font.stringWidth(s);
		i2 += 5;
		g.drawString(Game.memberInfo.name, i2, k1 + 5, 0);
		int j2 = j1 + 3;
		String s1 = "头像:";
		g.drawString(s1, j2, k1 + 5 + h + 5, 0);
		int k2 = j2 + GameCanvas.font.stringWidth(s1);
		k2 += 10;
		Game.drawPortrait(g, k2, k1 + 5 + h + 5, Game.memberInfo.avatarIndex);
		GameMidlet.drawSprite(g, Game.memberInfo.image, j1 + 3, k1 + 10 + h + 26, 24, 24, (Game.tick / 6) % 2);
		g.drawString(Hero.getClassName(Game.memberInfo.classId), j1 + 30, k1 + 10 + h + 26 + (24 - h >> 1), 0);
		g.drawString("更改名字", j1 + 20 + (i - GameCanvas.font.stringWidth("更改名字") >> 1), k1 + j + 3, 0);
		g.drawString("更改头像", j1 + 20 + (i - GameCanvas.font.stringWidth("更改名字") >> 1), k1 + j + 3 + h, 0);
		g.drawString("人物状态", j1 + 20 + (i - GameCanvas.font.stringWidth("更改名字") >> 1), k1 + j + 3 + h * 2, 0);
		g.drawString("确定返回", j1 + 20 + (i - GameCanvas.font.stringWidth("更改名字") >> 1), k1 + j + 3 + h * 3, 0);
		g.drawImage(Game.cursorImage, j1 + 10 + (Game.tick / 5) % 2 * 2, k1 + j + 3 + Game.subIndex * h, 0);
		Game.drawFrame(g, true, true);
		g.setColor(k);
	}

	void paintTitleScreen(Graphics g)
	{
		// Intro texts that lead to the shop (lastScreen 52) draw on the checkerboard. Every other
		// intro loads the background and star images on first use and draws the starfield.
		if(Game.lastScreen != 52)
		{
			if(IntroScreen.background == null)
			{
				IntroScreen.background = GameMidlet.loadImage(IntroScreen.background, "/bg.png");
				IntroScreen.starImage = GameMidlet.loadImage(IntroScreen.starImage, "/star.png");
				IntroScreen.init(canvas);
			}
			int k = g.getColor();
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
			g.setColor(k);
			g.drawImage(IntroScreen.background, canvas.getWidth() - IntroScreen.background.getWidth() >> 1, canvas.getHeight() - IntroScreen.background.getHeight() >> 1, 0);
			IntroScreen.paint(g);
		} else
		{
			drawBackground(g);
		}
		Game.drawIntroText(g);
	}

	/**
	 * The header reports deployed / maximum for the selected stage. paintHeroList greys members
	 * not in the squad because screenId is 46.
	 */
	void paintExpedition(Graphics g)
	{
		int k = g.getColor();
		drawBackground(g);
		int i = canvas.getWidth() - 10;
		int j = 20;
		int i1 = canvas.getHeight() - j - 10;
		int j1 = 5;
		int k1 = 5;
		int l1 = 10 + j;
		Game.drawPanel(g, j1, k1, i, j, 100, 0, 0, 250, -1, -1, 5, 2, true);
		Game.drawPanel(g, j1, l1, i, i1, 0, 0, 100, -1, -1, 250, 5, 2, true);
		g.setColor(255, 255, 255);
		GameCanvas.font.getHeight();
		String s = "出征人数";
		g.drawString(s, j1 + 4, 8, 0);
		int i2 = j1 + 4;
		int j2 = i2 + GameCanvas.font.stringWidth(s);
		j2 += 4;
		int size = Game.squadList.size();
		int max = StageTable.getMaxMembers(Game.selectedStage);
		int k2 = j2 + Game.drawNumber(g, size, j2, k1 + (j - 9 >> 1));
		GameMidlet.drawSprite(g, Game.slashIcon, k2, k1 + (j - 9 >> 1), 6, 9, 10);
		k2 += 6;
		Game.drawNumber(g, max, k2, k1 + (j - 9 >> 1));
		paintHeroList(g, Game.party, j1, l1, i, i1, Game.listIndex, null, null, Game.subState == 1);
		if(Game.subState == 2)
			paintSquadMenu(g);
		Game.drawFrame(g, true, true);
		g.setColor(k);
	}

	/**
	 * The box is twice the width of the start label and tall enough for however many entries
	 * buildSquadMenu produced.
	 */
	void paintSquadMenu(Graphics g)
	{
		g.setColor(255, 255, 255);
		String s = "开始出征";
		int i = GameCanvas.font.stringWidth(s) * 2;
		int j = canvas.getWidth() - i >> 1;
		int k = GameCanvas.font.getHeight() * Game.menuOptions.length + 6;
		int l = canvas.getHeight() - k >> 1;
		drawButtons(g, Game.menuOptions, j, l, i, k, Game.subIndex);
	}

	/**
	 * The header shows completion as cleared * 100 / (stage count + 1). Example: 5 cleared of 19
	 * ids → 500 / 20 = 25%. The list window keeps the selection on its last visible row once
	 * listIndex passes the first page.
	 */
	void paintStageSelect(Graphics g)
	{
		int h = GameCanvas.font.getHeight();
		int color = g.getColor();
		drawBackground(g);
		int i = canvas.getWidth() - 10;
		int i1 = 40;
		int i2 = 20;
		int i3 = canvas.getHeight() - i1 - i2 - 25;
		int i4 = 15;
		int i5 = 5;
		int i6 = 35;
		int i7 = i6 + i3 + 5;
		Game.drawPanel(g, i5, i4, i, i2, 100, 0, 0, 250, -1, -1, 5, 2, true);
		Game.drawPanel(g, i5, i6, i, i3, 0, 0, 100, -1, -1, 250, 5, 2, false);
		Game.drawPanel(g, i5, i7, i, i1, 0, 100, 0, -1, 250, -1, 5, 2, true);
		int size = Game.clearedStages.size();
		int ai[] = StageTable.getStageIds();
		int total = ai.length + 1;
		String s = "当前完成度：";
		g.setColor(255, 255, 255);
		g.drawString(s, i5 + 3, i4 + (i2 - h >> 1), 0);
		int i9 = i5 + 3;
		i9 += 3;
		int i10 = i9 + GameCanvas.font.stringWidth(s);
		g.drawString("%", i10 + Game.drawNumber(g, size * 100 / total, i10, i4 + (i2 - 9 >> 1)) + 1, i4 + (i2 - h >> 1), 0);
		int rows = (i3 - 3) / h;
		int rem = (i3 - 3) % h;
		int length = ai.length;
		int start;
		int end;
		// Window example: 5 visible rows and listIndex 7 → start 3, end 8, so the selection sits
		// on the last row.
		if(Game.listIndex < rows)
		{
			start = 0;
			end = start + rows < length ? start + rows : length;
		} else
		{
			start = Game.listIndex - (rows - 1);
			end = start + rows < length ? start + rows : length;
		}
		int row = 0;
		String s1 = "";
		for(int n = start; n < end; n++)
		{
			int level = StageTable.getLevel(ai[n]);
			if(n == Game.listIndex)
			{
				g.drawImage(Game.cursorImage, i5 + 3 + 2 * ((Game.tick / 6) % 2), i6 + 3 + rem / 2 + row * h, 0);
				// The level text is captured only for the selected row. The window above always
				// contains that row, so the description built below has it.
				s1 = (new StringBuffer()).append("").append(level).toString();
			}
			g.setColor(255, 255, 255);
			if(StageTable.isCleared(ai[n]))
				GameMidlet.drawSprite(g, Game.clearedIcon, i5 + 20, i6 + 3 + rem / 2 + (h - 8 >> 1) + row * h, 10, 8, 1);
			Game.drawNumber(g, n + 1, i5 + 30, i6 + 3 + rem / 2 + (h - 9 >> 1) + row * h);
			g.drawString(StageTable.getStageName(ai[n]), i5 + 45, i6 + 3 + rem / 2 + row * h, 0);
			g.setColor(255, 255, 0);
			Game.drawNumber(g, level, i5 + i - 45, i6 + 3 + rem / 2 + row * h);
			row++;
		}

		if(start > 0)
			GameMidlet.drawSprite(g, Game.arrowV, i5 + (i - 14 >> 1), i6 - (Game.tick / 6) % 2 * 2, 14, 8, 0);
		if(end < length)
			GameMidlet.drawSprite(g, Game.arrowV, i5 + (i - 14 >> 1), i6 + i3 - (Game.tick / 6) % 2 * 2 - 3, 14, 8, 1);
		if(Game.descLines == null)
		{
			// Built only when descLines is null, combining level, reward and the stage
			// description. descScroll restarts so paging begins at the top.
			Game.descLines = Game.wrapText((new StringBuffer()).append("<y>难度级别</>  <r>").append(s1).append("级</>&<y>任务报酬</>  <r>").append(StageTable.getReward(ai[Game.listIndex])).append("金币</>&").append(StageTable.getStageDescription(ai[Game.listIndex])).toString(), i - 10);
			Game.descScroll = 0;
		}
		if(Game.descScroll > 0)
			GameMidlet.drawSprite(g, Game.arrowH, (i5 - 5) + (Game.tick / 4) % 2 * 2, i7 + (i1 - Game.arrowH.getHeight() >> 1), 8, 14, 0);
		if(Game.descScroll < Game.descLines.length - 1)
			GameMidlet.drawSprite(g, Game.arrowH, ((i5 + i) - 3) - (Game.tick / 4) % 2 * 2, i7 + (i1 - Game.arrowH.getHeight() >> 1), 8, 14, 1);
		int i20 = (i1 - 3) / h;
		int i21 = i1 - 3 - i20 * h;
		for(int i22 = 0; i22 < i20; i22++)
			if(Game.descScroll + i22 < Game.descLines.length)
				Game.drawText(g, Game.descLines[Game.descScroll + i22], i5 + 5, i7 + 3 + i22 * h + i21 / 2);

		paintMoneyBar(g);
		Game.drawFrame(g, true, true);
		g.setColor(color);
	}

	/**
	 * Rows are 24 pixels tall and scroll like the stage list. Screen 51 shows how many free picks
	 * remain; screen 31 shows party size against the cap of 50 and each class's price.
	 */
	void paintHireScreen(Graphics g)
	{
		drawBackground(g);
		int i = 20;
		int k = canvas.getWidth() - 10;
		int j = 40;
		int i1 = canvas.getHeight() - 20 - j - i;
		int j1 = 0;
		int k1 = 5;
		j1 += 15;
		j1 += 20;
		int l1 = j1;
		int i2 = j1 + i1;
		i2 += 5;
		Game.drawPanel(g, k1, l1, k, i1, 0, 0, 100, -1, -1, 255, 5, 3, Game.screenId != 51);
		Game.drawPanel(g, k1, i2, k, j, 0, 100, 0, -1, 255, -1, 5, 2, true);
		int j2 = GameCanvas.font.getHeight();
		g.setColor(0xffffff);
		Game.drawPanel(g, k1, 15, k, 20, 100, 0, 0, 255, -1, -1, 5, 3, true);
		if(Game.screenId == 51)
		{
			String s = "还能选择";
			int i3 = k1 + 3;
			g.drawString(s, i3, 15 + (20 - j2 >> 1), 0);
			int j3 = i3 + (GameCanvas.font.stringWidth(s) + 3);
			g.drawString("人", j3 + Game.drawNumber(g, Game.pick, j3, 20) + 3, 15 + (20 - j2 >> 1), 0);
		} else
		{
			String s1 = "已经雇佣";
			int i3 = k1 + 3;
			g.drawString(s1, i3, 15 + (20 - j2 >> 1), 0);
			int j3 = i3 + (GameCanvas.font.stringWidth(s1) + 3);
			int l3;
			if(Game.party == null)
				l3 = j3 + Game.drawNumber(g, 0L, j3, 20);
			else
				l3 = j3 + Game.drawNumber(g, Game.party.length, j3, 20);
			GameMidlet.drawSprite(g, Game.slashIcon, l3, 20, 6, 9, 10);
			l3 += 7;
			g.drawString("人", l3 + Game.drawNumber(g, 50L, l3, 20) + 3, 15 + (20 - j2 >> 1), 0);
		}
		// The candidate array matches the one handleRecruitKey indexes, so listIndex selects the
		// same class on both sides.
		int k4[] = Game.screenId == 31 ? Game.getRecruitCandidates() : Game.getPickCandidates();
		int k3 = (i1 - 6) / 24;
		int l4 = i1 % 24;
		int i5 = k4.length;
		int start;
		int end;
		if(Game.listIndex < k3)
		{
			start = 0;
			end = start + k3 < i5 ? start + k3 : i5;
		} else
		{
			start = Game.listIndex - (k3 - 1);
			end = start + k3 < i5 ? start + k3 : i5;
		}
		int j5 = 0;
		g.setColor(0xffffff);
		for(int k5 = start; k5 < end; k5++)
		{
			if(k5 == Game.listIndex && Game.subState == 1)
				g.drawImage(Game.cursorImage, k1 + (Game.tick / 5) % 2 * 2, l1 + 3 + l4 / 2 + j5 * 24 + 5, 0);
			GameMidlet.drawSprite(g, Hero.getAvatarImage(k4[k5]), k1 + 15, l1 + 3 + l4 / 2 + j5 * 24, 24, 24, (Game.tick / 6) % 2);
			g.setColor(0xffffff);
			g.drawString(Hero.getClassName(k4[k5]), k1 + 15 + 24 + 10, l1 + 3 + l4 / 2 + j5 * 24 + (24 - j2 >> 1), 0);
			if(Game.screenId != 51)
			{
				g.drawImage(Game.moneyIcon, (k1 + k) - 41, l1 + 3 + l4 / 2 + j5 * 24 + 8, 0);
				Game.drawNumber(g, Hero.getRecruitCost(k4[k5]), (k1 + k) - 35, l1 + 3 + l4 / 2 + j5 * 24 + 8);
			}
			j5++;
		}

		g.setColor(0xffffff);
		if(Game.subState == 1)
		{
			if(start > 0)
				GameMidlet.drawSprite(g, Game.arrowV, k - 14 >> 1, l1 - 3 - (Game.tick / 6) % 2 * 2, 14, 8, 0);
			if(end < i5)
				GameMidlet.drawSprite(g, Game.arrowV, k - 14 >> 1, l1 + i1 - 8 - (Game.tick / 6) % 2 * 2, 14, 8, 1);
		}
		if(Game.descLines == null)
		{
			Game.descLines = Game.wrapText(Hero.getClassDescription(k4[Game.listIndex]), k - 10);
			Game.descScroll = 0;
			k4 = null;
		}
		if(Game.descScroll > 0)
			GameMidlet.drawSprite(g, Game.arrowH, (k1 - 5) + (Game.tick / 4) % 2 * 2, i2 + (j - Game.arrowH.getHeight() >> 1), 8, 14, 0);
		if(Game.descScroll < Game.descLines.length - 1)
			GameMidlet.drawSprite(g, Game.arrowH, ((k1 + k) - 3) - (Game.tick / 4) % 2 * 2, i2 + (j - Game.arrowH.getHeight() >> 1), 8, 14, 1);
		int l5 = (j - 3) / j2;
		int i6 = (j - 3) - l5 * j2;
		for(int j6 = 0; j6 < l5; j6++)
			if(Game.descScroll + j6 < Game.descLines.length)
				Game.drawText(g, Game.descLines[Game.descScroll + j6], k1 + 5, i2 + 3 + j6 * j2 + i6 / 2);

		if(Game.subState == 2)
			drawHireConfirm(g, k4[Game.listIndex]);
		paintMoneyBar(g);
		Game.drawFrame(g, true, true);
	}

	/**
	 * The same three-panel layout as paintBuyDialog. The icons show the classes
	 * Hero.getPromotionIds lists for this class, and paid hiring shows the price.
	 */
	void drawHireConfirm(Graphics g, int i)
	{
		int j = GameCanvas.font.getHeight();
		int k = g.getColor();
		int i1 = 20;
		int i2 = 150;
		int ai[] = Hero.getPromotionIds(i, false);
		int j2x;
		if(ai == null)
			j2x = 20;
		else
		{
			int j4 = ai.length;
			int k5 = i2 / Game.cellW;
			int i6 = j4 / k5;
			if(j4 % k5 > 0)
				i6++;
			j2x = i6 * Game.cellH + 10;
		}
		String s;
		if(Game.screenId == 31)
			s = (new StringBuffer()).append("<y>").append(Hero.getClassName(i)).append("</>价格<y>").append(Hero.getRecruitCost(i)).append("</>金币").toString();
		else
			s = (new StringBuffer()).append("<y>").append(Hero.getClassName(i)).append("</>是否确定雇佣？").toString();
		String as[] = Game.wrapText(s, i2 - 6);
		int j3 = (as.length + 1) * j + 6;
		int k3 = canvas.getWidth() - i2 >> 1;
		int l3 = canvas.getHeight() - (j3 + j2x) >> 1;
		int i4 = l3 + j3;
		int k4 = l3 + j3 + i1;
		Game.drawPanel(g, k3, l3, i2, j3, 100, 0, 0, 255, -1, -1, 5, 2, true);
		Game.drawPanel(g, k3, l3 + j3, i2, i1, 0, 0, 100, -1, -1, 255, 5, 3, false);
		Game.drawPanel(g, k3, l3 + j3 + i1, i2, j2x, 0, 0, 100, -1, -1, 250, 5, 2, false);
		g.setColor(0xffffff);
		for(int i5 = 0; i5 < as.length; i5++)
			Game.drawText(g, as[i5], k3 + 3, l3 + 3 + i5 * j);
		int j6 = l3 + as.length * j;
		j6 += 3;
		g.drawString("雇佣", k3 + 20, j6, 0);
		String s1 = "不雇";
		g.drawString(s1, (k3 + i2) - GameCanvas.font.stringWidth(s1) - 3, j6, 0);
		g.drawImage(Game.cursorImage, k3 + Game.subIndex * (((i2 - GameCanvas.font.stringWidth(s1)) - 3) - 20) + (Game.tick / 6) % 2 * 2, j6, 0);
		String s2 = "可以转职为";
		g.drawString(s2, canvas.getWidth() - GameCanvas.font.stringWidth(s2) >> 1, i4 + (i1 - j >> 1), 0);
		if(ai == null)
		{
			String s3 = "未知职业";
			g.drawString(s3, canvas.getWidth() - GameCanvas.font.stringWidth(s3) >> 1, k4 + (j2x - j >> 1), 0);
		} else
		{
			int l5 = ai.length;
			int j7 = i2 / Game.cellW;
			int k7 = i2 % Game.cellW;
			int l7 = j2x / Game.cellH;
			int i8 = j2x % Game.cellH;
			for(int j8 = 0; j8 < l7; j8++)
			{
				for(int l8 = 0; l8 < j7 && j8 * j7 + l8 < l5; l8++)
					GameMidlet.drawSprite(g, Hero.getAvatarImage(ai[j8 * j7 + l8]), k3 + k7 / 2 + l8 * Game.cellW, k4 + i8 / 2 + j8 * Game.cellH, Game.cellW, Game.cellH, (Game.tick / 6) % 2);

			}

		}
		g.setColor(k);
	}

	/**
	 * Header strip with the category icons, the filtered warehouse list, and a 40-pixel footer.
	 * paintWarehouseList fills the list and footer and sets Game.pick from the cursor.
	 */
	void paintWarehouse(Graphics g)
	{
		drawBackground(g);
		int j = 40;
		int k = 20;
		int l = canvas.getWidth() - 10;
		int i1 = canvas.getHeight() - j - k;
		int j1 = 0;
		int k1 = 5;
		j1 += 15;
		int l1 = j1;
		int i2 = j1 + i1;
		i2 += 5;
		Game.drawPanel(g, k1, l1, l, k, 0, 0, 100, -1, -1, 255, 5, 2, true);
		drawWarehouseBox(g, k1, l, l1, k);
		int j2 = i1 - k;
		int k2 = l1 + k;
		Game.drawPanel(g, k1, k2, l, j2, 0, 0, 100, -1, -1, 255, 5, 3, false);
		Game.drawPanel(g, k1, i2, l, j, 0, 100, 0, -1, 255, -1, 5, 2, true);
		paintWarehouseList(g, k1, k2, l, j2, Game.cursor, Game.listIndex, i2, j);
		paintMoneyBar(g);
		Game.drawFrame(g, true, true);
	}

	/**
	 * The whole party is listed, dimmed for members who can neither use nor equip the pending
	 * item. The footer states the answer for the member under subIndex.
	 */
	void paintGiveItem(Graphics g)
	{
		drawBackground(g);
		int j = 40;
		int k = 20;
		int l = canvas.getWidth() - 10;
		int i1 = canvas.getHeight() - j - k;
		int j1 = 0;
		int k1 = 5;
		j1 += 15;
		int l1 = j1;
		int i2 = j1 + i1;
		i2 += 5;
		Game.drawPanel(g, k1, l1, l, i1, 0, 0, 100, -1, -1, 255, 5, 3, true);
		Game.drawPanel(g, k1, i2, l, j, 0, 100, 0, -1, 255, -1, 5, 2, true);
		int j2 = GameCanvas.font.getHeight();
		paintHeroList(g, Game.party, k1, l1, l, i1, Game.subIndex, null, Game.pendingItem, true);
		if(Game.party != null && Game.party.length > 0)
		{
			String s;
			// The pending item counts as usable when either canUseOn or canEquipOn accepts it for
			// this member.
			if(!Item.canUseOn(Game.pendingItem, Game.party[Game.subIndex], true) && !Item.canEquipOn(Game.pendingItem, Game.party[Game.subIndex], true))
				s = "无法使用此物品";
			else
				s = "此人可以使用此物品";
			g.drawString(s, k1 + (l - GameCanvas.font.stringWidth(s) >> 1), i2 + (j - j2 >> 1), 0);
		}
		paintMoneyBar(g);
		Game.drawFrame(g, true, true);
	}

	/**
	 * The three entries match handleOrganizeKey's menuIndex: organize party, organize warehouse,
	 * back.
	 */
	void paintOrganize(Graphics g)
	{
		drawBackground(g);
		int i = GameCanvas.font.getHeight();
		String s = "整理队伍";
		int j = GameCanvas.font.stringWidth(s) * 2;
		int k = canvas.getWidth() - j >> 1;
		String as[] = {
			"整理队伍", "整理仓库", "上一页"
		};
		int l = i * as.length + 6;
		drawButtons(g, as, k, canvas.getHeight() - l >> 1, j, l, Game.menuIndex);
		paintMoneyBar(g);
		Game.drawFrame(g, true, true);
	}

	/**
	 * Screen 57 copies fallenHeroes into an array because paintHeroList takes an array. The
	 * subState 2 overlay labels its first entry as dismiss or revive to match handleDismissKey.
	 */
	void paintDismiss(Graphics g)
	{
		drawBackground(g);
		int j = 40;
		int k = 20;
		int l = canvas.getWidth() - 10;
		int i1 = canvas.getHeight() - j - k;
		int j1 = 0;
		int k1 = 5;
		j1 += 15;
		int l1 = j1;
		int i2 = j1 + i1;
		i2 += 5;
		Game.drawPanel(g, k1, l1, l, i1, 0, 0, 100, -1, -1, 255, 5, 3, true);
		Game.drawPanel(g, k1, i2, l, j, 0, 100, 0, -1, 255, -1, 5, 2, true);
		int j2 = GameCanvas.font.getHeight();
		Hero ahero[] = null;
		if(Game.screenId == 32)
			ahero = Game.party;
		else
		if(Game.screenId == 57)
		{
			ahero = new Hero[Game.fallenHeroes.size()];
			Game.fallenHeroes.copyInto(ahero);
		}
		paintHeroList(g, ahero, k1, l1, l, i1, Game.cursor, null, null, Game.subState == 1);
		if(ahero != null && ahero.length > 0)
		{
			if(Game.descLines == null)
			{
				Game.descLines = Game.wrapText(Hero.getClassDescription(ahero[Game.cursor].classId), l - 10);
				Game.descScroll = 0;
			}
			if(Game.descScroll > 0)
				GameMidlet.drawSprite(g, Game.arrowH, (k1 - 5) + (Game.tick / 4) % 2 * 2, i2 + (j - Game.arrowH.getHeight() >> 1), 8, 14, 0);
			if(Game.descScroll < Game.descLines.length - 1)
				GameMidlet.drawSprite(g, Game.arrowH, ((k1 + l) - 3) - (Game.tick / 4) % 2 * 2, i2 + (j - Game.arrowH.getHeight() >> 1), 8, 14, 1);
			int k2 = (j - 3) / j2;
			int l2 = (j - 3) - k2 * j2;
			for(int i3 = 0; i3 < k2; i3++)
				if(Game.descScroll + i3 < Game.descLines.length)
					Game.drawText(g, Game.descLines[Game.descScroll + i3], k1 + 5, i2 + 3 + i3 * j2 + l2 / 2);

		} else
		{
			String s = "暂无队员";
			g.drawString(s, k1 + (l - GameCanvas.font.stringWidth(s) >> 1), i2 + (j - j2 >> 1), 0);
		}
		if(Game.subState == 2)
		{
			String s1 = "人物状态";
			int j3 = GameCanvas.font.stringWidth(s1) * 2;
			int k3 = canvas.getWidth() - j3 >> 1;
			String as[] = new String[3];
			if(Game.screenId == 32)
				as[0] = "解雇队员";
			else
			if(Game.screenId == 57)
				as[0] = "复活队员";
			as[1] = "人物状态";
			as[2] = "取消";
			int l3 = j2 * as.length + 6;
			drawButtons(g, as, k3, canvas.getHeight() - l3 >> 1, j3, l3, Game.subIndex);
		}
		paintMoneyBar(g);
		Game.drawFrame(g, true, true);
	}

	/**
	 * subState 1 shows members with a footer naming the action and the * shortcut. Levels 2 and 3
	 * show the selected member's items and the description of the one under itemIndex.
	 */
	void paintInventory(Graphics g)
	{
		drawBackground(g);
		int j = canvas.getWidth() - 10;
		int k = 40;
		int i1 = canvas.getHeight() - k - 20;
		int j1 = 0;
		int k1 = 5;
		j1 += 15;
		int l1 = j1;
		int i2 = j1 + i1;
		i2 += 5;
		Game.drawPanel(g, k1, l1, j, i1, 0, 0, 100, -1, -1, 255, 5, 3, true);
		Game.drawPanel(g, k1, i2, j, k, 0, 100, 0, -1, 255, -1, 5, 2, true);
		int j2 = GameCanvas.font.getHeight();
		g.setColor(0xffffff);
		if(Game.subState == 1)
		{
			paintHeroList(g, Game.party, k1, l1, j, i1, Game.cursor, null, null, true);
			String s = "";
			if(Game.party != null && Game.party.length > 0)
			{
				switch(Game.screenId)
				{
				case 30:
					s = (new StringBuffer()).append("卖 ").append(Game.party[Game.cursor].name).append(" 的物品").toString();
					break;

				case 34:
					s = (new StringBuffer()).append("整理 ").append(Game.party[Game.cursor].name).append(" 的物品").toString();
					break;

				case 53:
					s = (new StringBuffer()).append("修理 ").append(Game.party[Game.cursor].name).append(" 的物品").toString();
					break;

				default:
					break;
				}
			} else
			{
				s = "暂无队员";
			}
			g.drawString(s, k1 + (j - GameCanvas.font.stringWidth(s) >> 1), i2 + (k - j2 * 2 >> 1), 0);
			String s1 = "* 键进入仓库";
			g.drawString(s1, k1 + (j - GameCanvas.font.stringWidth(s1) >> 1), i2 + ((k - j2 * 2 >> 1) + j2), 0);
		} else
		if(Game.subState == 2 || Game.subState == 3)
		{
			paintItemList(g, Game.party[Game.cursor], k1 + 10, l1, j, i1, Game.itemIndex, Game.subState == 2);
			if(Game.party[Game.cursor].items.size() > 0)
			{
				if(Game.descLines == null)
				{
					Item.getShopItems(Game.pick, Game.heroJob);
					Game.descLines = Game.wrapText(Item.getItemDescription(((Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex)).itemId), j - 10);
					Game.descScroll = 0;
				}
				if(Game.descScroll > 0)
					GameMidlet.drawSprite(g, Game.arrowH, (k1 - 5) + (Game.subState == 2 ? (Game.tick / 4) % 2 * 2 : 0), i2 + (k - Game.arrowH.getHeight() >> 1), 8, 14, 0);
				if(Game.descScroll < Game.descLines.length - 1)
					GameMidlet.drawSprite(g, Game.arrowH, ((k1 + j) - 3) - (Game.subState == 2 ? (Game.tick / 4) % 2 * 2 : 0), i2 + (k - Game.arrowH.getHeight() >> 1), 8, 14, 1);
				int j2x = (k - 3) / j2;
				int k3 = (k - 3) - j2x * j2;
				for(int i4 = 0; i4 < j2x; i4++)
					if(Game.descScroll + i4 < Game.descLines.length)
						Game.drawText(g, Game.descLines[Game.descScroll + i4], k1 + 5, i2 + 3 + i4 * j2 + k3 / 2);

			}
		}
		// The action menu is rebuilt on every paint of screen 34 at subState 3, and
		// applyItemAction matches on these strings. An equippable item gets seven entries headed
		// by equip or unequip; anything else gets six.
		if(Game.subState == 3 && Game.screenId == 34)
		{
			Item item = (Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex);
			g.setColor(0xffffff);
			String s1 = "人物状态";
			int j3 = GameCanvas.font.stringWidth(s1) * 2;
			int k4 = canvas.getWidth() - j3 >> 1;
			if(Item.canEquipOn(item, Game.party[Game.cursor], true))
			{
				Game.menuOptions = new String[7];
				Game.menuOptions[1] = "放入仓库";
				Game.menuOptions[2] = "卖出物品";
				Game.menuOptions[3] = "丢弃物品";
				Game.menuOptions[4] = "人物状态";
				Game.menuOptions[5] = "取消";
				Game.menuOptions[6] = "极品装备";
				if(Game.isEquipped(item, Game.party[Game.cursor]))
					Game.menuOptions[0] = "卸下";
				else
					Game.menuOptions[0] = "装备";
			} else
			{
				Game.menuOptions = new String[6];
				Game.menuOptions[0] = "放入仓库";
				Game.menuOptions[1] = "卖出物品";
				Game.menuOptions[2] = "丢弃物品";
				Game.menuOptions[3] = "人物状态";
				Game.menuOptions[4] = "取消";
				Game.menuOptions[5] = "极品装备";
			}
			int l4 = j2 * Game.menuOptions.length + 6;
			int i5 = canvas.getHeight() - l4 >> 1;
			drawButtons(g, Game.menuOptions, k4, i5, j3, l4, Game.subIndex);
		}
		paintMoneyBar(g);
		Game.drawFrame(g, true, true);
	}

	void paintRecruitPanel(Graphics g)
	{
		drawBackground(g);
		paintRecruitMenu(g);
		paintMoneyBar(g);
		Game.drawFrame(g, true, true);
	}

	/**
	 * Lists heroes in a window sized by the first hero's cellHeight, keeping the selected index i1
	 * on the last visible row once it passes the first page. flag controls the cursor and scroll
	 * arrows. item, when given, greys members who cannot use or equip it.
	 */
	void paintHeroList(Graphics g, Hero ahero[], int i, int j, int k, int l, int i1, String s, 
		Item item, boolean flag)
	{
		int j1 = GameCanvas.font.getHeight();
		if(ahero != null && ahero.length >= 1)
		{
			int i2 = (l - 6) / ahero[0].cellHeight;
			int j2 = l % ahero[0].cellHeight;
			int i3 = ahero.length;
			int start;
			int end;
			if(i1 < i2)
			{
				start = 0;
				end = start + i2 < i3 ? start + i2 : i3;
			} else
			{
				start = i1 - (i2 - 1);
				end = start + i2 < i3 ? start + i2 : i3;
			}
			int k2 = 0;
			g.setColor(0xffffff);
			for(int l3 = start; l3 < end; l3++)
			{
				if(l3 == i1 && flag)
					g.drawImage(Game.cursorImage, i + (Game.tick / 5) % 2 * 2, (j + 3) + j2 / 2 + k2 * ahero[l3].cellHeight + 5, 0);
				GameMidlet.drawSprite(g, ahero[l3].image, i + 15, (j + 3) + j2 / 2 + k2 * ahero[l3].cellHeight, ahero[l3].cellWidth, ahero[l3].cellHeight, (Game.tick / 6) % 2);
				int i5 = Game.drawHeroLabel(g, i + 15 + ahero[l3].cellWidth + 5, (j + 3) + j2 / 2 + k2 * ahero[l3].cellHeight + 5, ahero[l3]);
				if(item != null)
					if(!Item.canUseOn(item, ahero[l3], true) && !Item.canEquipOn(item, ahero[l3], true))
						g.setColor(0xc5c5c5);
					else
						g.setColor(0xffffff);
				// On the squad screen the colour instead marks membership: white for deployed
				// members, grey for the rest.
				if(Game.screenId == 46)
				{
					if(Game.squadList.indexOf(ahero[l3]) != -1)
						g.setColor(0xffffff);
					else
						g.setColor(0xc5c5c5);
				}
				g.drawString(ahero[l3].name, i + 15 + ahero[l3].cellWidth + i5 + 10, (j + 3) + j2 / 2 + k2 * ahero[l3].cellHeight + (ahero[l3].cellHeight - j1 >> 1), 0);
				// Heroes with avatarIndex -1 are drawn without a portrait at the right edge.
				if(ahero[l3].avatarIndex != -1)
					Game.drawPortrait(g, i + k - 5 - 24, (j + 3) + j2 / 2 + k2 * ahero[l3].cellHeight, ahero[l3].avatarIndex);
				k2++;
			}

			g.setColor(0xffffff);
			if(flag)
			{
				if(start > 0)
					GameMidlet.drawSprite(g, Game.arrowV, k - 14 >> 1, j - 3 - (Game.tick / 6) % 2 * 2, 14, 8, 0);
				if(end < i3)
					GameMidlet.drawSprite(g, Game.arrowV, k - 14 >> 1, j + l - 8 - (Game.tick / 6) % 2 * 2, 14, 8, 1);
			}
			return;
		}
		// A null or empty array shows a wrapped hint instead of the list.
		g.setColor(0xffffff);
		// empty party: show the hint text instead of the list
		if(s == null || s.equals(""))
			s = "您还没有雇佣兵，请去<r>职业介绍所</>招募新队员";
		String lines[] = Game.wrapText(s, k - 10);
		for(int i4 = 0; i4 < lines.length; i4++)
			Game.drawText(g, lines[i4], i + 5, j + 5 + i4 * j1);
	}

	/**
	 * Draws the main-menu icon bar and returns its bottom edge, 35. At rest it shows the previous,
	 * current and next of the six icons (frames 0 to 5 for mainChoice 22 to 27), wrapping at both
	 * ends. Example: mainChoice 22 → frames 5, 0, 1.
	 */
	int paintIconBar(Graphics g)
	{
		int j = 30;
		int k = canvas.getWidth() - 10;
		int l = 5;
		int i2 = 5;
		Game.drawPanel(g, l, i2, k, j, 100, 0, 0, 255, -1, -1, 5, 2, true);
		int i = Game.mainChoice - 22;
		int j1 = 0;
		int k1 = 5;
		if(Game.slideDir == 0)
		{
			int ai[] = new int[3];
			ai[1] = i;
			if(i - 1 < j1)
				ai[0] = k1;
			else
				ai[0] = i - 1;
			if(i + 1 > k1)
				ai[2] = j1;
			else
				ai[2] = i + 1;
			int l3 = canvas.getWidth() - 84 >> 1;
			int j5 = i2 + 5;
			for(int i1 = 0; i1 < ai.length; i1++)
			{
				GameMidlet.drawSprite(g, Game.shopIcon, l3, j5, 18, 18, ai[i1]);
				l3 += 15;
				l3 += 18;
			}
			GameMidlet.drawSprite(g, Game.focusIcon, canvas.getWidth() - 28 >> 1, j5 - 5, 28, 28, Game.screenId == 21 ? (Game.tick / 4) % 2 + 2 : 2);
			if(Game.screenId == 21)
			{
				GameMidlet.drawSprite(g, Game.arrowH, 10 - 2 * ((Game.tick / 4) % 2), i2 + (j - 14 >> 1), 8, 14, 0);
				GameMidlet.drawSprite(g, Game.arrowH, canvas.getWidth() - 18 + 2 * ((Game.tick / 4) % 2), i2 + (j - 14 >> 1), 8, 14, 1);
			}
		} else
		{
			// While sliding, four icons are drawn 33 pixels apart and shifted by slideDir *
			// slideTimer * 3 pixels. A left slide starts one slot further left so the incoming
			// icon enters from that side.
			int ids[] = new int[4];
			if(Game.slideDir == 1)
			{
				ids[1] = i;
				if(i - 1 < j1)
					ids[0] = k1;
				else
					ids[0] = i - 1;
				if(i + 1 > k1)
					ids[2] = j1;
				else
					ids[2] = i + 1;
				if(ids[2] + 1 > k1)
					ids[3] = j1;
				else
					ids[3] = ids[2] + 1;
			} else
			{
				ids[2] = i;
				if(i - 1 < j1)
					ids[1] = k1;
				else
					ids[1] = i - 1;
				if(ids[1] - 1 < j1)
					ids[0] = k1;
				else
					ids[0] = ids[1] - 1;
				if(ids[2] + 1 > k1)
					ids[3] = j1;
				else
					ids[3] = ids[2] + 1;
			}
			int i4 = canvas.getWidth() - 84 >> 1;
			if(Game.slideDir == -1)
				i4 -= 33;
			int k5 = i2 + 5;
			for(int k2 = 0; k2 < ids.length; k2++)
			{
				GameMidlet.drawSprite(g, Game.shopIcon, i4 + -1 * Game.slideDir * Game.slideTimer * 3, k5, 18, 18, ids[k2]);
				i4 += 15;
				i4 += 18;
			}
		}
		return i2 + j;
	}	

	/**
	 * Finds the highest cleared id other than 99, adds one, and uses the result as an index into
	 * getStageIds, clamped to the last entry. Example: cleared "0", "3", "99" → index 4. With
	 * nothing cleared, it returns 0 directly.
	 */
	int nextStageId()
	{
		if(Game.clearedStages == null)
			return 0;
		int count = Game.clearedStages.size();
		if(count == 0)
			return 0;
		int last = -1;
		for(int k = 0; k < count; k++)
		{
			int id = Integer.parseInt((String)Game.clearedStages.elementAt(k));
			if(id > last && id != 99)
				last = id;
		}

		int ids[] = StageTable.getStageIds();
		if(++last >= ids.length)
			last = ids.length - 1;
		return ids[last];
	}

	/**
	 * The icon bar sits on top, then the description panel of the highlighted entry, then a
	 * 40-pixel footer naming it. The battle entry's text names the stage nextStageId would start.
	 */
	void paintMainMenu(Graphics g)
	{
		drawBackground(g);
		int i = 30;
		int j = 40;
		int k = 20;
		int i1 = canvas.getWidth() - 10;
		int j1 = canvas.getHeight() - i - j - k;
		int k1 = 0;
		int l1 = 5;
		k1 += 5;
		int i2 = k1 + paintIconBar(g);
		int k2 = i2;
		int l2 = i2 + j1;
		l2 += 5;
		Game.drawPanel(g, l1, k2, i1, j1, 0, 0, 100, -1, -1, 255, 5, 3, true);
		Game.drawPanel(g, l1, l2, i1, j, 0, 100, 0, -1, 255, -1, 5, 2, true);
		String s = "";
		int i3 = GameCanvas.font.getHeight();
		if(Game.descLines == null)
		{
			switch(Game.mainChoice)
			{
			case 22:
				s = (new StringBuffer()).append("<r>进入战场:</>进入下一个任务 {").append(StageTable.getStageName(nextStageId())).append("}").toString();
				break;

			case 23:
				s = "<y>装备商店:</>买卖各类装备道具，强化自己的队伍,200余种装备道具，任你随意搭配";
				break;

			case 24:
				s = "<g>职业介绍所:</>购买新的成员，不断壮大战斗力，50多种职业，随意组建你自己的战队";
				break;

			case 25:
				s = "<r>任务工会:</>接手各种任务换取报酬，锻炼队伍";
				break;

			case 26:
				s = "<b>物品管理:</>整理一下自己的物品，使每件物品发挥最大功效";
				break;

			case 27:
				s = "<b>挑战自我:</>人类最大的敌人始终是自己，克服困难，战胜自我！";
				break;

			default:
				break;
			}
			Game.descLines = Game.wrapText(s, i1 - 10);
			Game.descScroll = 0;
		}
		// Unlike other screens, the description arrows here are vertical, above and below the
		// panel.
		if(Game.descScroll > 0)
			GameMidlet.drawSprite(g, Game.arrowV, l1 + (i1 - 14) >> 1, k2 - 3 - (Game.tick / 6) % 2 * 2, 14, 8, 0);
		if(Game.descScroll < Game.descLines.length - 1)
			GameMidlet.drawSprite(g, Game.arrowV, l1 + (i1 - 14) >> 1, k2 + j1 - (Game.tick / 6) % 2 * 2, 14, 8, 1);
		int i4 = (j1 - 3) / i3;
		int l4 = (j1 - 3) - i4 * i3;
		for(int i5 = 0; i5 < i4; i5++)
			if(Game.descScroll + i5 < Game.descLines.length)
				Game.drawText(g, Game.descLines[Game.descScroll + i5], l1 + 5, k2 + 3 + i5 * i3 + l4 / 2);

		String s1 = "";
		switch(Game.mainChoice)
		{
		case 22:
			s1 = "进入战场";
			break;

		case 23:
			s1 = "装备商店";
			break;

		case 24:
			s1 = "职业介绍所";
			break;

		case 25:
			s1 = "任务工会";
			break;

		case 26:
			s1 = "物品管理中心";
			break;

		case 27:
			s1 = "挑战自我";
			break;

		default:
			break;
		}
		g.setColor(0xffffff);
		if(Game.halfIcon != null)
			g.drawImage(Game.halfIcon, (l1 + i1) - Game.halfIcon.getWidth(), l2 - Game.halfIcon.getHeight(), 0);
		g.drawString(s1, l1 + (i1 - GameCanvas.font.stringWidth(s1) >> 1), l2 + (j - i3 >> 1), 0);
		Game.drawFrame(g, true, true);
	}
	
	/**
	 * Draws up to 14 category slots, 16 pixels each, in a window that follows Game.cursor. On shop
	 * and warehouse screens at subState 1 the selected slot bobs and side arrows show when slots
	 * are hidden. Each slot's icon frame is its category index.
	 */
	void drawWarehouseBox(Graphics g, int i, int j, int k, int l)
	{
		int i1 = j / 16;
		int j1 = j % 16;
		int k1 = 14;
		int start;
		int end;
		if(Game.cursor < i1)
		{
			start = 0;
			end = start + i1 < k1 ? start + i1 : k1;
		} else
		{
			start = Game.cursor - (i1 - 1);
			end = start + i1 < k1 ? start + i1 : k1;
		}
		int i3 = 0;
		for(int k3 = start; k3 < end; k3++)
		{
			GameMidlet.drawSprite(g, Game.frameIcon, i + i3 * 16 + j1 / 2, k + 3 + (Game.screenId != 23 && Game.screenId != 33 && Game.screenId != 35 && Game.screenId != 38 && Game.screenId != 42 && Game.screenId != 52 || Game.subState != 1 ? 0 : Game.cursor == k3 ? (Game.tick / 4) % 2 * 2 + 1 : 0), 16, 16, 0);
			GameMidlet.drawSprite(g, Game.weaponIcon, i + i3 * 16 + 3 + j1 / 2, k + 6 + (Game.screenId != 23 && Game.screenId != 33 && Game.screenId != 35 && Game.screenId != 38 && Game.screenId != 42 && Game.screenId != 52 || Game.subState != 1 ? 0 : Game.cursor == k3 ? (Game.tick / 4) % 2 * 2 + 1 : 0), 10, 10, k3);
			i3++;
		}

		if((Game.screenId == 23 || Game.screenId == 35 || Game.screenId == 33 || Game.screenId == 38 || Game.screenId == 42 || Game.screenId == 52) && Game.subState == 1)
		{
			if(start > 0)
				GameMidlet.drawSprite(g, Game.arrowH, 0 + (Game.tick / 6) % 2 * 2, k + 3, 8, 14, 0);
			if(end < k1)
				GameMidlet.drawSprite(g, Game.arrowH, canvas.getWidth() - 8 - (Game.tick / 6) % 2 * 2, k + 3, 8, 14, 1);
		}
		paintMoneyBar(g);
	}

	/**
	 * Fixed 60 by 15 box in the top-left corner showing Game.gold.
	 */
	void paintMoneyBar(Graphics g)
	{
		int i = 0;
		int j = 0;
		Game.drawPanel(g, i, j, 60, 15, 0, 0, 100, -1, -1, 255, 5, 2, false);
		g.drawImage(Game.moneyIcon, i + 3, j + 3, 0);
		Game.drawNumber(g, Game.gold, i + 3 + 7, j + 3);
	}

	/**
	 * subState 1 shows a welcome line for the category in Game.pick. subState 2 pages the
	 * description of the selected shop item.
	 */
	void paintSelectHint(Graphics g, int i, int j, int k, int l)
	{
		g.setColor(0xffffff);
		int i1 = GameCanvas.font.getHeight();
		String s = "";
		if(Game.subState == 1)
		{
			switch(Game.pick)
			{
			case 0:
				s = "欢迎选购 道具";
				break;

			case 4:
				s = "欢迎选购 甲";
				break;

			case 6:
				s = "欢迎选购 弓";
				break;

			case 8:
				s = "欢迎选购 盾";
				break;

			case 10:
				s = "欢迎选购 袍";
				break;

			case 12:
				s = "欢迎选购 帽子";
				break;

			case 14:
				s = "欢迎选购 盔";
				break;

			case 18:
				s = "欢迎选购 项链";
				break;

			case 20:
				s = "欢迎选购 戒指";
				break;

			case 22:
				s = "欢迎选购 鞋";
				break;

			case 24:
				s = "欢迎选购 枪";
				break;

			case 26:
				s = "欢迎选购 剑";
				break;

			case 28:
				s = "欢迎选购 斧";
				break;

			case 30:
			case 32:
				s = "欢迎选购 杖";
				break;

			default:
				break;
			}
			g.drawString(s, i + (j - GameCanvas.font.stringWidth(s) >> 1), k + (l - i1 >> 1), 0);
		} else
		if(Game.subState == 2)
		{
			if(Game.descLines == null)
			{
				Game.descLines = Game.wrapText(Item.getItemDescription(Item.getShopItems(Game.pick, Game.heroJob)[Game.listIndex]), j - 10);
				Game.descScroll = 0;
			}
			if(Game.descScroll > 0)
				GameMidlet.drawSprite(g, Game.arrowH, (i - 5) + (Game.tick / 4) % 2 * 2, k + (l - Game.arrowH.getHeight() >> 1), 8, 14, 0);
			if(Game.descScroll < Game.descLines.length - 1)
				GameMidlet.drawSprite(g, Game.arrowH, ((i + j) - 3) - (Game.tick / 4) % 2 * 2, k + (l - Game.arrowH.getHeight() >> 1), 8, 14, 1);
			int j1 = (l - 3) / i1;
			int k1 = (l - 3) - j1 * i1;
			for(int l1 = 0; l1 < j1; l1++)
				if(Game.descScroll + l1 < Game.descLines.length)
					Game.drawText(g, Game.descLines[Game.descScroll + l1], i + 5, k + 3 + l1 * i1 + k1 / 2);

		}
	}

	/**
	 * Maps the category cursor 0 to 13 to a category code and stores it in Game.pick. Handlers
	 * read Game.pick, so a cursor change takes effect for them only after this paint has run. The
	 * same table appears in paintWarehouseList.
	 */
	void paintShopList(Graphics g, int i, int j, int k, int l)
	{
		int i1 = 0;
		switch(Game.cursor)
		{
		case 0:
			Game.pick = 0;
			i1 = 0;
			break;
		case 1:
			Game.pick = 26;
			i1 = 26;
			break;
		case 2:
			Game.pick = 24;
			i1 = 24;
			break;
		case 3:
			Game.pick = 28;
			i1 = 28;
			break;
		case 4:
			Game.pick = 6;
			i1 = 6;
			break;
		case 5:
			Game.pick = 30;
			i1 = 30;
			break;
		case 6:
			Game.pick = 4;
			i1 = 4;
			break;
		case 7:
			Game.pick = 10;
			i1 = 10;
			break;
		case 8:
			Game.pick = 14;
			i1 = 14;
			break;
		case 9:
			Game.pick = 12;
			i1 = 12;
			break;
		case 10:
			Game.pick = 22;
			i1 = 22;
			break;
		case 11:
			Game.pick = 8;
			i1 = 8;
			break;
		case 12:
			Game.pick = 18;
			i1 = 18;
			break;
		case 13:
			Game.pick = 20;
			i1 = 20;
			break;
		default:
			break;
		}
		// The list uses the local code rather than Game.pick, though both hold the same value
		// here.
		int ai[] = Item.getShopItems(i1, Game.heroJob);
		if(ai == null)
		{
			g.setColor(0xffffff);
			String s = "没有商品出售";
			g.drawString(s, canvas.getWidth() - GameCanvas.font.stringWidth(s) >> 1, k + 5, 0);
			return;
		}
		int h = GameCanvas.font.getHeight();
		int j1 = l / h;
		int k1 = l % h;
		int length = ai.length;
		int start;
		int end;
		if(Game.listIndex < j1)
		{
			start = 0;
			end = start + j1 < length ? start + j1 : length;
		} else
		{
			start = Game.listIndex - (j1 - 1);
			end = start + j1 < length ? start + j1 : length;
		}
		int row = 0;
		g.setColor(0xffffff);
		for(int n = start; n < end; n++)
		{
			if(Game.subState == 2 && Game.listIndex == n)
				g.drawImage(Game.cursorImage, i + 2 * ((Game.tick / 5) % 2), k + k1 / 2 + row * h, 0);
			GameMidlet.drawSprite(g, Item.getIconFor(Item.getKind(ai[n])), i + 15, k + k1 / 2 + row * h, 14, 14, Item.getFrameFor(ai[n]));
			g.drawString(Item.getItemName(ai[n]), i + 30, k + k1 / 2 + row * h, 0);
			g.drawImage(Game.moneyIcon, i + j - 41, k + k1 / 2 + row * h + (h - 9 >> 1), 0);
			Game.drawNumber(g, Item.getPrice(ai[n]), i + j - 35, k + k1 / 2 + row * h + (h - 9 >> 1));
			row++;
		}

		if(Game.subState == 2)
		{
			if(start > 0)
				GameMidlet.drawSprite(g, Game.arrowV, i + (j - 14 >> 1), k - 3 - (Game.tick / 6) % 2 * 2, 14, 8, 0);
			if(end < length)
				GameMidlet.drawSprite(g, Game.arrowV, i + (j - 14 >> 1), k + l - (Game.tick / 6) % 2 * 2, 14, 8, 1);
		}
	}

	/**
	 * Centres a wrapped message above two choices. The cursor for choice i3 is placed the same way
	 * as in paintBuyDialog.
	 */
	void drawChoiceDialog(Graphics g, String s, String as[], int i, int i1, int i2, int i3)
	{
		int color = g.getColor();
		int h = GameCanvas.font.getHeight();
		String lines[] = Game.wrapText(s, i1 - 6);
		int i5 = (lines.length + 1) * h + 6;
		int i6 = canvas.getHeight() - i5 >> 1;
		Game.drawDialogBox(g, i, i6, i1, i5, i2);
		for(int n = 0; n < lines.length; n++)
			Game.drawText(g, lines[n], i + 3, i6 + 3 + n * h);

		int i7 = i6 + (3 + lines.length * h);
		int pad = i1 % (i1 / 6) / 2;
		g.setColor(255, 255, 255);
		g.drawString(as[0], i + 20, i7, 0);
		g.drawString(as[1], i + i1 - GameCanvas.font.stringWidth(as[1]) - 3, i7, 0);
		g.drawImage(Game.cursorImage, i + i3 * (i1 - GameCanvas.font.stringWidth(as[1]) - 3 - 20) + (Game.tick / 6) % 2 * 2, i7, 0);
		g.setColor(color);
	}

	/**
	 * Draws a hero's bag. A null hero draws nothing.
	 */
	void paintItemList(Graphics g, Hero hero, int i, int j, int k, int l, int i1, boolean flag)
	{
		if(hero == null)
			return;
		paintItemListBody(g, hero.items, hero, i, j, k, l, i1, flag);
	}

	/**
	 * Lists items in a window that follows i1. Equipped items get a marker, and with a hero given,
	 * items the hero cannot use are greyed. Durability is drawn as a number, and at 0 as the
	 * broken label.
	 */
	void paintItemListBody(Graphics g, Vector vector, Hero hero, int i, int j, int k, int l, int i1, boolean flag)
	{
		int j1 = g.getColor();
		g.setColor(0xffffff);
		if(vector.size() > 0)
		{
			int k1 = GameCanvas.font.getHeight();
			int l1 = l / k1;
			int k3 = vector.size();
			int start;
			int end;
			if(i1 < l1)
			{
				start = 0;
				end = start + l1 < k3 ? start + l1 : k3;
			} else
			{
				start = i1 - (l1 - 1);
				end = start + l1 < k3 ? start + l1 : k3;
			}
			int j2 = j + 3;
			for(int l2 = start; l2 < end; l2++)
			{
				Item item = (Item)vector.elementAt(l2);
				if(i1 == l2 && flag)
					g.drawImage(Game.cursorImage, i + (flag ? (Game.tick / 6) % 2 * 3 : 0) - 4, j2, 0);
				if(hero != null && Game.isEquipped(item, hero))
					g.drawImage(Game.equipIcon, i + 8, j2, 0);
				GameMidlet.drawSprite(g, item.icon, i + 16, j2, 14, 14, item.iconFrame);
				String s = Item.getItemName(item.itemId);
				if(hero != null)
					if(!Item.canUseOn(item, hero, true) && !Item.canEquipOn(item, hero, true))
						g.setColor(0xc5c5c5);
					else
						g.setColor(0xffffff);
				g.drawString(s, i + 18 + Game.nameOffset, j2, 0);
				if(item.durability > 0)
					Game.drawNumber(g, item.durability, i + k - 33, j2 + (k1 - 9 >> 1));
				else
					g.drawString("坏", i + k - 33, j2, 0);
				j2 += k1;
			}

			if(start > 0)
				GameMidlet.drawSprite(g, Game.arrowV, canvas.getWidth() - 14 >> 1, (j - 6) - (Game.tick / 6) % 2 * 2, 14, 8, 0);
			if(end < k3)
				GameMidlet.drawSprite(g, Game.arrowV, canvas.getWidth() - 14 >> 1, (j + l) - (Game.tick / 6) % 2 * 2, 14, 8, 1);
		} else
		{
			String s1 = "无物品";
			g.drawString(s1, i + (k - GameCanvas.font.stringWidth(s1) >> 1), j + 20, 0);
		}
		g.setColor(j1);
	}

	// parses the "@"-separated job list of an item, null when any job may use it
	int[] getJobIcons(int itemId)
	{
		// The equipment class list is tried first and the usage list only when the first is empty.
		// "-1" in either means any class. Only pieces followed by "@" are kept, e.g. "3@7@" → [3,
		// 7] and "3@7" → [3].
		String s = Item.getEquipJobList(itemId);
		if(s.equals("-1"))
			return null;
		int i2 = 0;
		if(!s.equals(""))
		{
			Vector vector = new Vector();
			int indexOf;
			for(; (indexOf = s.indexOf("@", i2)) != -1; i2 = indexOf + 1)
				vector.addElement(s.substring(i2, indexOf));

			int size = vector.size();
			int ai[] = new int[size];
			for(int i3 = 0; i3 < size; i3++)
				ai[i3] = Integer.parseInt((String)vector.elementAt(i3));

			return ai;
		}
		String s1 = Item.getUseJobList(itemId);
		if(s1.equals("-1"))
			return null;
		int i4 = 0;
		if(!s1.equals(""))
		{
			Vector vector1 = new Vector();
			int indexOf;
			for(; (indexOf = s1.indexOf("@", i4)) != -1; i4 = indexOf + 1)
				vector1.addElement(s1.substring(i4, indexOf));

			int size = vector1.size();
			int ai2[] = new int[size];
			for(int i5 = 0; i5 < size; i5++)
				ai2[i5] = Integer.parseInt((String)vector1.elementAt(i5));

			return ai2;
		}
		return null;
	}

	/**
	 * Sets Game.pick from the cursor, then filters the warehouse to that category. j1 is the index
	 * into the filtered view. The footer names the screen's action until an item is open. On
	 * screen 35 at subState 3, four actions are drawn in handleStorageKey's subIndex order.
	 */
	void paintWarehouseList(Graphics g, int i, int j, int k, int l, int i1, int j1, int k1, int l1)
	{
		int j2 = 0;
		int k2 = g.getColor();
		switch(i1)
		{
		case 0:
			j2 = 0;
			break;
		case 1:
			j2 = 26;
			break;
		case 2:
			j2 = 24;
			break;
		case 3:
			j2 = 28;
			break;
		case 4:
			j2 = 6;
			break;
		case 5:
			j2 = 30;
			break;
		case 6:
			j2 = 4;
			break;
		case 7:
			j2 = 10;
			break;
		case 8:
			j2 = 14;
			break;
		case 9:
			j2 = 12;
			break;
		case 10:
			j2 = 22;
			break;
		case 11:
			j2 = 8;
			break;
		case 12:
			j2 = 18;
			break;
		case 13:
			j2 = 20;
			break;
		default:
			break;
		}
		Game.pick = j2;
		int l3 = Game.warehouse.size();
		int i4 = GameCanvas.font.getHeight();
		g.setColor(0xffffff);
		if(l3 <= 0)
		{
			String s = (new StringBuffer()).append("仓库无 ").append(Item.getCategoryName(j2)).toString();
			g.drawString(s, i + (k - GameCanvas.font.stringWidth(s) >> 1), j + (l - i4 >> 1), 0);
			if(Game.screenId == 33)
				s = "卖物品";
			else
			if(Game.screenId == 35)
				s = "整理仓库";
			else
			if(Game.screenId == 38)
				s = "取出物品";
			g.drawString(s, i + (k - GameCanvas.font.stringWidth(s) >> 1), k1 + (l1 - i4 >> 1), 0);
		} else
		{
			Vector vector = new Vector();
			for(int j4 = 0; j4 < l3; j4++)
			{
				Item item = (Item)Game.warehouse.elementAt(j4);
				if(item.category == j2)
					vector.addElement(item);
			}

			paintItemListBody(g, vector, null, i, j, k, l, j1, Game.subState == 2);
			if(vector.size() > 0)
			{
				// listIndex indexes the filtered vector, not the whole warehouse.
				Item item1 = (Item)vector.elementAt(Game.listIndex);
				if(Game.subState != 2 && Game.subState != 3)
				{
					String s1 = "";
					if(Game.screenId == 33)
						s1 = "卖物品";
					else
					if(Game.screenId == 35)
						s1 = "整理仓库";
					else
					if(Game.screenId == 38)
						s1 = "取出物品";
					g.drawString(s1, i + (k - GameCanvas.font.stringWidth(s1) >> 1), k1 + (l1 - i4 >> 1), 0);
				} else
				{
					if(Game.descLines == null)
					{
						Game.descLines = Game.wrapText(Item.getItemDescription(item1.itemId), k - 10);
						Game.descScroll = 0;
					}
					if(Game.descScroll > 0)
						GameMidlet.drawSprite(g, Game.arrowH, (i - 5) + (Game.tick / 4) % 2 * 2, k1 + (l1 - Game.arrowH.getHeight() >> 1), 8, 14, 0);
					if(Game.descScroll < Game.descLines.length - 1)
						GameMidlet.drawSprite(g, Game.arrowH, ((i + k) - 3) - (Game.tick / 4) % 2 * 2, k1 + (l1 - Game.arrowH.getHeight() >> 1), 8, 14, 1);
					int l4 = (l1 - 3) / i4;
					int k5 = (l1 - 3) - l4 * i4;
					for(int l5 = 0; l5 < l4; l5++)
						if(Game.descScroll + l5 < Game.descLines.length)
							Game.drawText(g, Game.descLines[Game.descScroll + l5], i + 5, k1 + 3 + l5 * i4 + k5 / 2);

				}
				if(Game.subState == 3 && Game.screenId == 35)
				{
					g.setColor(0xffffff);
					String s2 = "人物状态";
					int j5 = GameCanvas.font.stringWidth(s2) * 2;
					int k6 = canvas.getWidth() - j5 >> 1;
					String as1[] = {
						"给予队员", "卖出物品", "丢弃物品", "取消"
					};
					int l6 = i4 * as1.length + 6;
					drawButtons(g, as1, k6, canvas.getHeight() - l6 >> 1, j5, l6, Game.subIndex);
				}
			} else
			{
				if(Game.screenId == 33)
				{
					String s3 = "卖物品";
					g.drawString(s3, i + (k - GameCanvas.font.stringWidth(s3) >> 1), k1 + (l1 - i4 >> 1), 0);
				} else
				if(Game.screenId == 35)
				{
					String s3 = "整理仓库";
					g.drawString(s3, i + (k - GameCanvas.font.stringWidth(s3) >> 1), k1 + (l1 - i4 >> 1), 0);
				}
			}
		}
		g.setColor(k2);
	}

	/**
	 * Switches to screen 50 to page through text s. handleTransitionKey advances descScroll and,
	 * past the last line, opens the screen stored in lastScreen.
	 */
	void showMessage(String s)
	{
		Game.screenId = 50;
		Game.listIndex = 0;
		Game.setTextBoxColor(0, 0, 250);
		Game.introText = s;
		Game.descScroll = 0;
		Game.descLines = null;
	}

	/**
	 * Starts the free picks on screen 51 with three picks. Game.pick here counts remaining picks
	 * rather than a shop category.
	 */
	void openRecruitPick()
	{
		Game.screenId = 51;
		Game.listIndex = 0;
		Game.pick = 3;
		Game.subState = 1;
		Game.descLines = null;
	}
	
	void openShop()
	{
		Game.screenId = 23;
		resetShopState();
		Game.savedScreen = Game.screenId;
	}
	
	/**
	 * -1 means return to the current screen. subIndex starts at 3, the return row, so a stray
	 * confirm just goes back.
	 */
	void openMemberScreen(Hero hero, int returnScreen)
	{
		if(returnScreen == -1)
			Game.memberReturn = Game.screenId;
		else
			Game.memberReturn = returnScreen;
		Game.memberInfo = hero;
		Game.screenId = 55;
		Game.subIndex = 3;
	}

	void openAvatarPicker()
	{
		Game.cursor = 0;
		Game.screenId = 56;
	}
	
	/**
	 * Puts the shop at its menu level with the first category, no class filter and savedScreen -1.
	 */
	void resetShopState()
	{
		Game.cursor = 0;
		Game.listIndex = 0;
		Game.subState = 0;
		Game.menuIndex = 0;
		Game.heroJob = -1;
		Game.savedScreen = -1;
	}

	void returnToShop()
	{
		resetShopState();
		Game.screenId = 23;
	}

	/**
	 * Loads the avatar images for class ids 0 to 46 and advances the loading bar by 2 on every
	 * fifth id.
	 */
	void preloadHeroImages()
	{
		for(int i = 0; i < 47; i++)
		{
			Hero.getAvatarImage(i);
			if(i % 5 == 0)
				Game.advanceLoading(2, false);
		}
	}

	/**
	 * Loads the icon of each category code the shop and warehouse use, advancing the loading bar
	 * after each group.
	 */
	static void preloadItemIcons()
	{
		Item.getIconFor(4);
		Item.getIconFor(28);
		Item.getIconFor(0);
		Item.getIconFor(6);
		Game.advanceLoading(5, false);
		Item.getIconFor(8);
		Item.getIconFor(10);
		Item.getIconFor(12);
		Game.advanceLoading(5, false);
		Item.getIconFor(14);
		Item.getIconFor(18);
		Item.getIconFor(20);
		Item.getIconFor(22);
		Game.advanceLoading(5, false);
		Item.getIconFor(24);
		Item.getIconFor(26);
		Item.getIconFor(30);
		Game.advanceLoading(5, false);
	}

	/**
	 * Loads the images the town screens draw, advancing the loading bar between groups.
	 */
	static void loadImages()
	{
		preloadItemIcons();
		Game.shopIcon = GameMidlet.loadImage(Game.shopIcon, "/shopicon.png");
		Game.focusIcon = GameMidlet.loadImage(Game.focusIcon, "/focus.png");
		Game.advanceLoading(5, false);
		Game.equipIcon = GameMidlet.loadImage(Game.equipIcon, "/e.png");
		Game.frameIcon = GameMidlet.loadImage(Game.frameIcon, "/frame.png");
		Game.weaponIcon = GameMidlet.loadImage(Game.weaponIcon, "/weaponicon.png");
		Game.moneyIcon = GameMidlet.loadImage(Game.moneyIcon, "/money.png");
		Game.advanceLoading(5, false);
		Game.headImage = GameMidlet.loadImage(Game.headImage, "/bhead.png");
		Game.halfIcon = GameMidlet.loadImage(Game.halfIcon, "/half.png");
		Game.expImage = GameMidlet.loadImage(Game.expImage, "/exp.png");
		Game.letterImage = GameMidlet.loadImage(Game.letterImage, "/letter.png");
		Game.upArrowImage = GameMidlet.loadImage(Game.upArrowImage, "/upArrow.png");
		Game.downArrowImage = GameMidlet.loadImage(Game.downArrowImage, "/downArrow.png");
		Game.advanceLoading(5, false);
		Game.slashIcon = GameMidlet.loadImage(Game.slashIcon, "/lchars.png");
	}

	/**
	 * Loads the images, then either shows the first intro text, which chains on to the cutscene
	 * and the free picks, or opens the main menu directly.
	 */
	void initGame()
	{
		Game.pendingKey = -99;
		System.gc();
		Game.advanceLoading(2, false);
		loadImages();
		preloadHeroImages();
		Game.advanceLoading(5, false);
		Game.selectedStage = -2;
		if(Game.firstRun)
			showMessage(getIntroText("开始1"));
		else
			openMainMenu();
	}

	/**
	 * Opens screen 21 at rest on the battle entry, 22. descLines is nulled so its text is wrapped
	 * again.
	 */
	void openMainMenu()
	{
		Game.screenId = 21;
		Game.mainChoice = 22;
		Game.descLines = null;
		Game.slideDir = 0;
	}
	
	/**
	 * Example: a level 6 hero whose class costs 500 to recruit → 6 * (500/4) = 6 * 125 = 750 gold.
	 */
	int reviveCost(Hero hero)
	{
		int recruitCost = Hero.getRecruitCost(hero.classId);
		return hero.level * (recruitCost / 4);
	}

	void openRosterMenu()
	{
		Game.menuIndex = 0;
		Game.screenId = 24;
	}

	void openStageSelect()
	{
		Game.subIndex = 0;
		Game.listIndex = 0;
		Game.descLines = null;
		Game.screenId = 44;
	}
	
	/**
	 * Keys are ignored while the carousel slides. Left and right start a slide, up and down page
	 * the description, -7 opens the save menu, and selecting acts on mainChoice. The challenge
	 * entry always starts stage 21.
	 */
	void handleMainMenuKey(int key)
	{
		if(Game.slideDir != 0)
			return;
		switch(key)
		{
		case -7:
			openSaveMenu();
			break;
          
		case -6:
		case -5:
		case 53:
			switch(Game.mainChoice)
			{
			case 22:
				startBattle(-1);
				break;
              
			case 23:
				returnToShop();
				break;
              
			case 24:
				openRosterMenu();
				break;
              
			case 25:
				openStageSelect();
				break;
              
			case 26:
				openOrganizeMenu();
				break;
              
			case 27:
				startBattle(21);
				break;

			default:
				break;
			}
			break;
          
		case -4:
		case 54:
			Game.slideDir = 1;
			Game.slideTimer = 0;
			break;
          
		case -3:
		case 52:
			Game.slideDir = -1;
			Game.slideTimer = 0;
			break;

		case -2:
		case 56:
			if(Game.descLines != null)
			{
				Game.descScroll++;
				if(Game.descScroll > Game.descLines.length - 1)
					Game.descScroll = 0;
			}
			break;
          
		case -1:
		case 50:
			if(Game.descLines != null)
			{
				Game.descScroll--;
				if(Game.descScroll < 0)
					Game.descScroll = Game.descLines.length - 1;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Records the current screen in lastScreen so "back" and -7 can return to it.
	 */
	void openSaveMenu()
	{
		Game.lastScreen = Game.screenId;
		Game.screenId = 68;
		Game.gameMenuIndex = 0;
		Game.subIndex = 0;
	}

	// moves a member's items into the warehouse until it is full, then drops the rest
	void moveItemsToWarehouse(Hero hero)
	{
		// The loop stops at the first item the warehouse refuses.
		int size = hero.items.size();
		for(int i = 0; i < size && addToWarehouse((Item)hero.items.elementAt(i)); i++)
			;
		hero.items.removeAllElements();
	}

	static boolean addToWarehouse(Item item)
	{
		// The warehouse holds at most 200 items. A full warehouse refuses the item without
		// changing anything.
		if(Game.warehouse.size() == 200)
			return false;
		Game.warehouse.addElement(item);
		return true;
	}

	/**
	 * The vector holds String ids, so i is compared in decimal text form, e.g. 15 matches "15".
	 */
	boolean containsNumber(Vector vector, int i)
	{
		if(vector == null)
			return false;
		int size = vector.size();
		for(int j = 0; j < size; j++)
			if(((String)vector.elementAt(j)).equals((new StringBuffer()).append("").append(i).toString()))
				return true;

		return false;
	}

	/**
	 * With no party, the prompt's confirm leads to the barracks menu. Otherwise the stage is
	 * chosen: from i, or from nextStageId on the main menu, or from the stage list. A party within
	 * the stage cap is confirmed and started. A larger party goes to squad selection.
	 */
	void startBattle(int i)
	{
		int count = Game.countHeroes(Game.party);
		if(count <= 0)
		{
			if(!Game.confirmed)
			{
				Game.showConfirm("抱歉，你的队伍还没有队员，无法出战，请先去职业介绍所雇佣战士！");
			} else
			{
				openRosterMenu();
				Game.confirmed = false;
			}
			return;
		}
		int i1 = i;
		if(i1 == -1)
		{
			if(Game.screenId == 21)
			{
				i1 = nextStageId();
				Game.selectedStage = i1;
			} else
			{
				i1 = StageTable.getStageIds()[Game.listIndex];
				Game.selectedStage = i1;
			}
		}
		int max = StageTable.getMaxMembers(i1);
		if(count <= max)
		{
			if(!Game.confirmed)
			{
				Game.showConfirm((new StringBuffer()).append("你接手了 ").append(StageTable.getStageName(i1)).append(" 是否现在出战?").toString());
			} else
			if(i1 >= 15 && !containsNumber(unlockedStages, i1))
			{
				Game.stageName = StageTable.getStageName(i1);
				Game.stageDesc = StageTable.getStageDescription(i1);
				RewardHandler.requestStageUnlock((byte)i1);
			} else
			{
				Game.confirmed = false;
				Game.stageName = StageTable.getStageName(i1);
				Game.selectedStage = i1;
				Game.stageDesc = StageTable.getStageDescription(i1);
				canvas.nextState = 0;
				canvas.changeState();
			}
		} else
		{
			openSquadSelect();
			Game.showNotice((new StringBuffer()).append("此任务最多只能派 ").append(max).append(" 人出征，开始选择出征的战士").toString());
		}
	}

	/**
	 * Every key advances the text one line. Past the last line, the next step follows lastScreen.
	 * 44 builds the two-hero tutorial party and starts stage 99; 51, 52 and 69 open the free
	 * picks, the shop or the intro cutscene.
	 */
	void handleTransitionKey(int key)
	{
		if(Game.descLines != null)
		{
			Game.setTextBoxColor(0, 0, 250);
			Game.descScroll++;
			if(Game.descScroll > Game.descLines.length - 1)
			{
				switch(Game.lastScreen)
				{
				case 44:
					// Class 0 with story slot 0 and class 5 with story slot 1 get the fixed names
					// and portraits set in addMember.
					Game.party = addMember(Game.party, 0, 0);
					Game.party = addMember(Game.party, 5, 1);
					Game.selectedStage = 99;
					Game.stageName = StageTable.getStageName(Game.selectedStage);
					Game.stageDesc = getIntroText((new StringBuffer()).append("战场").append(Game.selectedStage).toString());
					canvas.nextState = 0;
					canvas.changeState();
					IntroScreen.startTutorial();
					break;

				case 51:
					openRecruitPick();
					break;

				case 52:
					openShop();
					break;

				case 69:
					Cutscene.play(canvas, 0, 0, Game.screenId, 50);
					break;

				default:
					break;
				}
				Game.lastScreen = -1;
			}
		}
	}

	/**
	 * Opens screen 46 with a new, empty squad list.
	 */
	void openSquadSelect()
	{
		Game.screenId = 46;
		Game.listIndex = 0;
		Game.subIndex = 0;
		Game.subState = 1;
		Game.squadList = null;
		Game.squadList = new Vector();
	}

	void openOrganizeMenu()
	{
		Game.menuIndex = 0;
		Game.screenId = 26;
	}

	/**
	 * Every select branch returns directly from the inner switch.
	 */
	void handleOrganizeKey(int key)
	{
		switch(key)
		{
		case -7:
			Game.descLines = null;
			Game.screenId = 21;
			break;

		case -6:
		case -5:
		case 53:
			switch(Game.menuIndex)
			{
			case 0:
				openOrganizeList();
				return;
			case 1:
				openScreenWithMenu(35);
				return;
			case 2:
				openMainMenu();
				return;
			default:
				return;
			}

		case -2:
		case 56:
			Game.menuIndex++;
			if(Game.menuIndex > 2)
				Game.menuIndex = 0;
			break;

		case -1:
		case 50:
			Game.menuIndex--;
			if(Game.menuIndex < 0)
				Game.menuIndex = 2;
			break;

		default:
			break;
		}
	}

	/**
	 * Opens the member list of screen 34 with the cursor on the first member.
	 */
	void openOrganizeList()
	{
		Game.cursor = 0;
		Game.subState = 1;
		Game.descLines = null;
		Game.screenId = 34;
	}

	/**
	 * Opens a screen at its top level with every cursor reset to 0.
	 */
	void openScreenWithMenu(int screen)
	{
		Game.cursor = 0;
		Game.listIndex = 0;
		Game.subState = 1;
		Game.menuIndex = 0;
		Game.screenId = screen;
	}

	/**
	 * Half the list price, scaled by the durability percentage in integer steps; a broken item
	 * fetches a flat 10. Example: price 400, max 40, durability 30 → 200 * 75 / 100 = 150.
	 */
	int sellPrice(Item item)
	{
		int id = item.itemId;
		if(item.durability == 0)
			return 10;
		int half = Item.getPrice(id) / 2;
		int max = Item.getMaxDurability(id);
		return half * (item.durability * 100 / max) / 100;
	}

	/**
	 * Opens warehouse retrieval as screen 38 and remembers the current screen in giveReturn.
	 */
	void openRetrieveScreen()
	{
		Game.giveReturn = Game.screenId;
		openScreenWithMenu(38);
	}

	void openSellScreen()
	{
		Game.cursor = 0;
		Game.subState = 1;
		Game.descLines = null;
		Game.screenId = 30;
	}
	
	/**
	 * Shared by screens 33 (sell from the warehouse), 35 (organize the warehouse) and 38 (retrieve
	 * into party[heroIndex]). subState 1 picks a category with cursor, 2 an item in that
	 * category's filtered view, and 3 the organize menu. Each branch rebuilds the filtered view
	 * because listIndex indexes it.
	 */
	void handleStorageKey(int key)
	{
		switch(key)
		{
		case -7:
			if(Game.subState == 1)
			{
				if(Game.screenId == 33)
					openSellScreen();
				else
				if(Game.screenId == 35)
					openOrganizeMenu();
				else
				if(Game.screenId == 38)
					canvas.nextState = 14;
				break;
			}
			Game.subState--;
			break;
          
		case -6:
		case -5:
		case 53:
			if(Game.subState == 1)
			{
				int size = Game.warehouse.size();
				Vector items = new Vector();
				for(int n = 0; n < size; n++)
				{
					Item item = (Item)Game.warehouse.elementAt(n);
					if(item.category == Game.pick)
						items.addElement(item);
				}

				// A category with no warehouse items cannot be opened.
				if(items.size() > 0)
				{
					Game.descLines = null;
					Game.listIndex = 0;
					Game.subState = 2;
				}
				break;
			}
			if(Game.subState == 2)
			{
				if(Game.screenId == 33)
				{
					int size = Game.warehouse.size();
					Vector items = new Vector();
					for(int n = 0; n < size; n++)
					{
						Item item = (Item)Game.warehouse.elementAt(n);
						if(item.category == Game.pick)
							items.addElement(item);
					}

					Item item = (Item)items.elementAt(Game.listIndex);
					if(!Game.confirmed)
					{
						Game.showConfirm((new StringBuffer()).append("是否确定将 ").append(Item.getItemName(item.itemId)).append(" 出售").append(sellPrice(item)).append("金币").toString());
					} else
					{
						Game.gold += sellPrice(item);
						Game.warehouse.removeElement(item);
						items.removeElement(item);
						// When the sale empties the category or the warehouse, control drops back
						// to the category strip.
						if(items.size() == 0 || Game.warehouse.size() == 0)
							Game.subState--;
						Game.confirmed = false;
						Game.listIndex--;
						if(Game.listIndex < 0)
							Game.listIndex = 0;
						Game.descLines = null;
					}
					break;
				}
				if(Game.screenId == 35)
				{
					Game.subIndex = 0;
					Game.subState = 3;
					break;
				}
				if(Game.screenId == 38)
				{
					int size = Game.warehouse.size();
					Vector items = new Vector();
					for(int n = 0; n < size; n++)
					{
						Item item = (Item)Game.warehouse.elementAt(n);
						if(item.category == Game.pick)
							items.addElement(item);
					}

					Item item = (Item)items.elementAt(Game.listIndex);
					if(!Game.confirmed)
					{
						Game.showConfirm((new StringBuffer()).append("是否取出 ").append(Item.getItemName(item.itemId)).append(" ?").toString());
						break;
					}
					int carried = Game.party[Game.heroIndex].items.size();
					String message;
					// A hero already carrying 10 items cannot take more, and the item stays in the
					// warehouse.
					if(carried == 10)
					{
						message = "身上已经放满了，不能再拿了";
					} else
					{
						Game.party[Game.heroIndex].items.addElement(item);
						Game.warehouse.removeElement(item);
						items.removeElement(item);
						if(items.size() == 0 || Game.warehouse.size() == 0)
							Game.subState--;
						Game.confirmed = false;
						Game.listIndex--;
						if(Game.listIndex < 0)
							Game.listIndex = 0;
						Game.descLines = null;
						message = "已经取出！";
					}
					Game.showNotice(message);
					Game.confirmed = false;
				}
				break;
			}
			if(Game.subState == 3)
			{
				if(Game.screenId == 35)
				{
					switch(Game.subIndex)
					{
					case 0:
						if(Game.party != null && Game.party.length != 0)
						{
							int size = Game.warehouse.size();
							Vector items = new Vector();
							for(int n = 0; n < size; n++)
							{
								Item item = (Item)Game.warehouse.elementAt(n);
								if(item.category == Game.pick)
									items.addElement(item);
							}

							// Only the item is recorded; the transfer happens on screen 36 through
							// handleGiveItemKey.
							prepareGiveItem((Item)items.elementAt(Game.listIndex));
						} else
						{
							Game.showNotice("没有队员，操作失败!");
						}
						Game.subState--;
						break;

					case 1:
					case 2:
					{
						int size = Game.warehouse.size();
						Vector items = new Vector();
						for(int n = 0; n < size; n++)
						{
							Item item = (Item)Game.warehouse.elementAt(n);
							if(item.category == Game.pick)
								items.addElement(item);
						}

						Item item = (Item)items.elementAt(Game.listIndex);
						if(Game.subIndex == 1)
						{
							if(!Game.confirmed)
							{
								Game.showConfirm((new StringBuffer()).append("是否确定将 ").append(Item.getItemName(item.itemId)).append(" 出售").append(sellPrice(item)).append("金币").toString());
							} else
							{
								Game.gold += sellPrice(item);
								Game.warehouse.removeElement(item);
								items.removeElement(item);
								// The sell and discard branches step back twice when the category
								// empties, from the menu to the category strip; otherwise once, to
								// the list.
								if(items.size() == 0 || Game.warehouse.size() == 0)
									Game.subState--;
								Game.confirmed = false;
								Game.subState--;
								Game.listIndex--;
								if(Game.listIndex < 0)
									Game.listIndex = 0;
								Game.descLines = null;
							}
						} else
						if(!Game.confirmed)
						{
							Game.showConfirm("是否确定丢弃？");
						} else
						{
							Game.warehouse.removeElement(item);
							items.removeElement(item);
							if(items.size() == 0 || Game.warehouse.size() == 0)
								Game.subState--;
							Game.confirmed = false;
							Game.subState--;
							Game.listIndex--;
							if(Game.listIndex < 0)
								Game.listIndex = 0;
							Game.descLines = null;
						}
						break;
					}

					case 3:
						Game.subState--;
						break;

					default:
						break;
					}
				}
			}
			break;
          
		case -4:
		case 54:
			if(Game.subState == 1)
			{
				Game.cursor++;
				// The category cursor clamps to 0 to 13 and listIndex resets for the new category.
				if(Game.cursor > 13)
					Game.cursor = 13;
				Game.listIndex = 0;
				break;
			}
			if(Game.subState == 3)
			{
				// The subIndex toggle is limited to screen 33.
				if(Game.screenId == 33)
				{
					Game.subIndex++;
					if(Game.subIndex > 1)
						Game.subIndex = 0;
				}
				break;
			}
			if(Game.subState == 2 && Game.descLines != null)
			{
				Game.descScroll++;
				if(Game.descScroll > Game.descLines.length - 1)
					Game.descScroll = 0;
			}
			break;

		case -3:
		case 52:
			if(Game.subState == 1)
			{
				Game.cursor--;
				if(Game.cursor < 0)
					Game.cursor = 0;
				Game.listIndex = 0;
				break;
			}
			if(Game.subState == 3)
			{
				if(Game.screenId == 33)
				{
					Game.subIndex--;
					if(Game.subIndex < 0)
						Game.subIndex = 1;
				}
				break;
			}
			if(Game.subState == 2 && Game.descLines != null)
			{
				Game.descScroll--;
				if(Game.descScroll < 0)
					Game.descScroll = Game.descLines.length - 1;
			}
			break;

		case -2:
		case 56:
			if(Game.subState == 2)
			{
				Game.listIndex++;
				int size = Game.warehouse.size();
				Vector items = new Vector();
				for(int n = 0; n < size; n++)
				{
					Item item = (Item)Game.warehouse.elementAt(n);
					if(item.category == Game.pick)
						items.addElement(item);
				}

				// The warehouse list clamps at its ends instead of wrapping.
				if(Game.listIndex >= items.size())
					Game.listIndex = items.size() - 1;
				Game.descLines = null;
				break;
			}
			if(Game.subState == 3 && Game.screenId == 35)
			{
				Game.subIndex++;
				if(Game.subIndex >= 4)
					Game.subIndex = 3;
			}
			break;

		case -1:
		case 50:
			if(Game.subState == 2)
			{
				Game.listIndex--;
				if(Game.listIndex < 0)
					Game.listIndex = 0;
				Game.descLines = null;
				break;
			}
			if(Game.subState == 3 && Game.screenId == 35)
			{
				Game.subIndex--;
				if(Game.subIndex < 0)
					Game.subIndex = 0;
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Remembers the source screen in giveReturn and opens screen 36 with the first member
	 * selected.
	 */
	void prepareGiveItem(Item item)
	{
		Game.giveReturn = Game.screenId;
		Game.pendingItem = item;
		Game.subIndex = 0;
		Game.screenId = 36;
	}

	/**
	 * Acts on the label under subIndex in the menu paintInventory built for the item at
	 * party[cursor], itemIndex. Storing, selling and discarding unequip first so the hero loses
	 * the item's bonuses. itemIndex then steps back to stay in range.
	 */
	void applyItemAction()
	{
		String option = Game.menuOptions[Game.subIndex];
		if(option.equals("装备"))
		{
			Game.equipItem((Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex), Game.party[Game.cursor]);
			Game.menuOptions = null;
			Game.subState--;
		} else
		if(option.equals("卸下"))
		{
			Game.unequipItem((Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex), Game.party[Game.cursor]);
			Game.menuOptions = null;
			Game.subState--;
		} else
		if(option.equals("放入仓库"))
		{
			Item item = (Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex);
			String message;
			// The item is unequipped and removed only after the warehouse accepts it, so a full
			// warehouse leaves the hero unchanged.
			if(addToWarehouse(item))
			{
				Game.unequipItem((Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex), Game.party[Game.cursor]);
				message = "已将物品放入仓库";
				Game.party[Game.cursor].items.removeElementAt(Game.itemIndex);
				Game.itemIndex--;
				if(Game.itemIndex < 0)
					Game.itemIndex = 0;
				Game.descLines = null;
			} else
			{
				message = "仓库已满，操作失败";
			}
			Game.subState--;
			Game.showNotice(message);
			Game.noticeTicks = 21;
			Game.menuOptions = null;
		} else
		if(option.equals("卖出物品"))
		{
			Item item = (Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex);
			if(!Game.confirmed)
				Game.showConfirm((new StringBuffer()).append("是否确定将 ").append(Item.getItemName(item.itemId)).append(" 出售 ").append(sellPrice(item)).append(" 金币").toString());
			else
			{
				Game.unequipItem((Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex), Game.party[Game.cursor]);
				Game.gold += sellPrice(item);
				Game.party[Game.cursor].items.removeElement(item);
				Game.confirmed = false;
				Game.subState--;
				Game.itemIndex--;
				if(Game.itemIndex < 0)
					Game.itemIndex = 0;
				Game.menuOptions = null;
				Game.descLines = null;
			}
		} else
		if(option.equals("丢弃物品"))
		{
			if(!Game.confirmed)
				Game.showConfirm("是否确定丢弃？");
			else
			{
				Game.unequipItem((Item)Game.party[Game.cursor].items.elementAt(Game.itemIndex), Game.party[Game.cursor]);
				Game.subState--;
				Game.party[Game.cursor].items.removeElementAt(Game.itemIndex);
				Game.confirmed = false;
				Game.itemIndex--;
				if(Game.itemIndex < 0)
					Game.itemIndex = 0;
				Game.menuOptions = null;
				Game.descLines = null;
			}
		} else
		if(option.equals("人物状态"))
		{
			Game.lastScreen = Game.screenId;
			Game.openStatus(Game.party[Game.cursor]);
			Game.subState--;
			Game.menuOptions = null;
		} else
		if(option.equals("取消"))
		{
			Game.menuOptions = null;
			Game.subState--;
		} else
		if(option.equals("极品装备"))
			RewardHandler.confirmPermanentToggle(Game.party[Game.cursor]);
	}
  
	void releaseImages()
	{
		// Nulls the shared image references before switching screens, then asks the VM for a
		// collection so the memory can be reclaimed.
		Game.titleBg = null;
		Game.introBg = null;
		Game.mapImage = null;
		Game.elseImage = null;
		Game.panelImage = null;
		Game.iconA = null;
		Game.iconB = null;
		Game.iconC = null;
		Game.iconD = null;
		Game.iconE = null;
		Game.iconF = null;
		Game.iconG = null;
		Game.iconH = null;
		Game.iconI = null;
		Game.iconJ = null;
		Game.iconK = null;
		Game.iconL = null;
		Game.iconM = null;
		Game.iconN = null;
		Game.iconO = null;
		Game.iconP = null;
		Game.iconQ = null;
		Game.iconR = null;
		Game.iconS = null;
		Game.iconT = null;
		Game.iconU = null;
		Game.iconV = null;
		Game.iconW = null;
		Game.iconX = null;
		Game.iconY = null;
		Game.iconZ = null;
		Game.iconAa = null;
		Game.iconAb = null;
		Game.iconAc = null;
		Game.iconAd = null;
		Game.iconAe = null;
		Game.iconAf = null;
		Game.iconAg = null;
		Game.iconAh = null;
		Game.iconAi = null;
		Game.iconAj = null;
		Game.iconAk = null;
		Game.iconAl = null;
		Game.iconAm = null;
		Game.weaponIcon = null;
		Game.frameIcon = null;
		System.gc();
	}

	String randomName(Random random)
	{
		// Twenty names are chosen uniformly for results 0 to 19. The default branch only runs for
		// a value outside that range.
		switch(GameMidlet.nextInt(random, 20))
		{
		case 0:
			return "米多";
		case 1:
			return "雅木";
		case 2:
			return "达古达";
		case 3:
			return "本特利";
		case 4:
			return "撒哈";
		case 5:
			return "米歇尔";
		case 6:
			return "汤母";
		case 7:
			return "黑山";
		case 8:
			return "克丽斯";
		case 9:
			return "达客";
		case 10:
			return "奥古斯";
		case 11:
			return "巴尼";
		case 12:
			return "奥新";
		case 13:
			return "西曼";
		case 14:
			return "里贝里";
		case 15:
			return "威倪";
		case 16:
			return "萨拉";
		case 17:
			return "路飞";
		case 18:
			return "因巴斯";
		case 19:
			return "海根";
		default:
			return "战士";
		}
	}
}
