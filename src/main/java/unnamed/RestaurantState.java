/*
 * Holds one restaurant's progress (upgrade levels, tables, dishes, prices, stock, ratings,
 * cleanliness, level), converts it to bytes and back through StreamUtil, and computes a day's
 * earnings. Money, the waiter choice and the intro, rating, bonus and gift-hint flags are static,
 * so every instance shares them. Saving any instance writes these shared values, and loading any
 * instance overwrites them for all instances. resetStatics returns the shared values to their
 * starting state but leaves instance fields untouched.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class RestaurantState implements Persistable {
  /**
   * Static, so shared by every instance and written into each serialized record.
   */
  public static boolean boyWaiter = true;
  private static int startingMoney = 100;
  public static int money = 100;
  
  private int id;
  /**
   * Twelve slots, one per upgrade. deserialize replaces this array with whatever length was
   * stored.
   */
  private int[] upgradeLevels = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
  private int popularity;
  private int tablesUnlocked = 1;
  private int totalRating = 0;
  private int ambience = 6;
  private int dishCount = 1;
  private int dayCount = 0;
  /**
   * Selling prices of four dishes. calculatePayout reads indexes 0 to 3 and subtracts the
   * GameData.dishCosts entry at the same index.
   */
  private int[] dishPrices = new int[]{15, 40, 100, 200};
  private int[] keptStock = new int[]{0, 0, 0, 0};
  public boolean locked = true;
  public static boolean seenIntro = false;
  private static boolean rated = false;
  private static boolean bonusEarned = false;
  public static boolean giftHintSeen = false;
  
  private int cleanliness = 55;
  private int level = 1;
  private int happyCustomers = 0;
  private int upgradeSpending = 0;

  public final int getCleanliness() {
    return this.cleanliness;
  }

  public final int getUpgradeSpending() {
    return this.upgradeSpending;
  }

  public final void setUpgradeSpending(int upgradeSpending) {
    this.upgradeSpending = upgradeSpending;
  }

  public final void setLevel(int level) {
    this.level = level;
  }

  public final void setHappyCustomers(int happyCustomers) {
    this.happyCustomers = happyCustomers;
  }

  public final int getLevel() {
    return this.level;
  }

  public final int getHappyCustomers() {
    return this.happyCustomers;
  }

  public final void setCleanliness(int cleanliness) {
    this.cleanliness = cleanliness;
  }

  /**
   * Resets only the static values plus GameData.messageIndex. Per-restaurant progress held in
   * instance fields is not cleared here.
   */
  public static void resetStatics() {
    money = startingMoney;
    GameData.messageIndex = 0;
    boyWaiter = true;
    seenIntro = false;
    rated = false;
    bonusEarned = false;
    giftHintSeen = false;
  }

  /**
   * Returns the internal array itself, so the caller's writes change this state. getDishPrices and
   * getUpgradeLevels work the same way.
   */
  public final int[] getKeptStock() {
    return this.keptStock;
  }

  public final void setKeptStock(int index, int value) {
    this.keptStock[index] = value;
  }

  public final int[] getDishPrices() {
    return this.dishPrices;
  }

  public final void setDishPrice(int index, int value) {
    this.dishPrices[index] = value;
  }

  public final int getDayCount() {
    return this.dayCount;
  }

  public final int getDishCount() {
    return this.dishCount;
  }

  public final int getTablesUnlocked() {
    return this.tablesUnlocked;
  }

  public final int getAmbience() {
    return this.ambience;
  }

  public static boolean hasSeenGiftHint() {
    return giftHintSeen;
  }

  public static boolean hasSeenIntro() {
    return seenIntro;
  }

  public static boolean isRated() {
    return rated;
  }

  public static boolean hasBonusEarned() {
    return bonusEarned;
  }

  /**
   * Sets the flag to true whatever the argument is. markRated, markBonusEarned and unlock also
   * ignore their argument in the same way.
   */
  public static void markIntroSeen(boolean b) {
    seenIntro = true;
  }

  public static void markRated(boolean b) {
    rated = true;
  }

  public static void markBonusEarned(boolean b) {
    bonusEarned = true;
  }

  public final int getPopularity() {
    return this.popularity;
  }

  public final int getTotalRating() {
    return this.totalRating;
  }

  public final int[] getUpgradeLevels() {
    return this.upgradeLevels;
  }

  public final void setDayCount(int dayCount) {
    this.dayCount = dayCount;
  }

  public final void setDishCount(int dishCount) {
    this.dishCount = dishCount;
  }

  public final void setTablesUnlocked(int tablesUnlocked) {
    this.tablesUnlocked = tablesUnlocked;
  }

  public final void setAmbience(int ambience) {
    this.ambience = ambience;
  }

  public final void setPopularity(int popularity) {
    this.popularity = popularity;
  }

  public final void setTotalRating(int totalRating) {
    this.totalRating = totalRating;
  }

  public final void setUpgradeLevel(int index, int value) {
    this.upgradeLevels[index] = value;
  }

  public final String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("id ").append(this.id);
    buffer.append("total income ").append(money);
    buffer.append(" popularity ").append(this.popularity);
    buffer.append(" Tables unlockled ").append(this.tablesUnlocked);
    buffer.append(" Total Rating ").append(this.totalRating);
    buffer.append("total ambience ").append(this.ambience);
    return buffer.toString();
  }

  public RestaurantState(int id, boolean locked) {
    this.id = id;
    this.locked = locked;
  }

  public final boolean isLocked() {
    return this.locked;
  }

  public final void unlock(boolean flag) {
    this.locked = false;
  }

  /**
   * The field order and the byte width given to each writeInt must match deserialize exactly. A
   * new field must be added at the same position in both methods. Static values such as money and
   * boyWaiter are written in among the instance fields.
   */
  public final byte[] serialize() throws IOException {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    StreamUtil.writeInt(stream, this.id, 1);
    StreamUtil.writeIntArray(stream, this.upgradeLevels);
    StreamUtil.writeInt(stream, money, 4);
    StreamUtil.writeInt(stream, this.popularity, 1);
    StreamUtil.writeInt(stream, this.tablesUnlocked, 1);
    StreamUtil.writeInt(stream, this.totalRating, 1);
    StreamUtil.writeInt(stream, this.ambience, 1);
    StreamUtil.writeBoolean(stream, boyWaiter);
    StreamUtil.writeInt(stream, this.dishCount, 1);
    StreamUtil.writeInt(stream, this.dayCount, 2);
    StreamUtil.writeIntArray(stream, this.dishPrices);
    StreamUtil.writeIntArray(stream, this.keptStock);
    StreamUtil.writeBoolean(stream, this.locked);
    StreamUtil.writeInt(stream, this.cleanliness, 2);
    StreamUtil.writeBoolean(stream, seenIntro);
    StreamUtil.writeBoolean(stream, rated);
    StreamUtil.writeBoolean(stream, bonusEarned);
    StreamUtil.writeInt(stream, this.level, 1);
    StreamUtil.writeInt(stream, this.happyCustomers, 1);
    StreamUtil.writeInt(stream, this.upgradeSpending, 4);
    StreamUtil.writeBoolean(stream, giftHintSeen);
    return stream.toByteArray();
  }

  /**
   * Reads fields in the same order as serialize, replaces the arrays and overwrites the shared
   * static values. It returns the same stream so that the caller can keep reading past this
   * record.
   */
  public final ByteArrayInputStream deserialize(ByteArrayInputStream stream) throws IOException {
    this.id = StreamUtil.readInt(stream, 1);
    this.upgradeLevels = StreamUtil.readIntArray(stream);
    money = StreamUtil.readInt(stream, 4);
    this.popularity = StreamUtil.readInt(stream, 1);
    this.tablesUnlocked = StreamUtil.readInt(stream, 1);
    this.totalRating = StreamUtil.readInt(stream, 1);
    this.ambience = StreamUtil.readInt(stream, 1);
    boyWaiter = StreamUtil.readBoolean(stream);
    this.dishCount = StreamUtil.readInt(stream, 1);
    this.dayCount = StreamUtil.readInt(stream, 2);
    this.dishPrices = StreamUtil.readIntArray(stream);
    this.keptStock = StreamUtil.readIntArray(stream);
    this.locked = StreamUtil.readBoolean(stream);
    this.cleanliness = StreamUtil.readInt(stream, 2);
    seenIntro = StreamUtil.readBoolean(stream);
    rated = StreamUtil.readBoolean(stream);
    bonusEarned = StreamUtil.readBoolean(stream);
    this.level = StreamUtil.readInt(stream, 1);
    this.happyCustomers = StreamUtil.readInt(stream, 1);
    this.upgradeSpending = StreamUtil.readInt(stream, 4);
    giftHintSeen = StreamUtil.readBoolean(stream);
    return stream;
  }

  /**
   * A locked restaurant earns nothing and does not advance dayCount. Otherwise each unlocked table
   * adds RandomUtil.randomInt(5, 10) units to a total. The total is split across the dishes, and
   * each share is multiplied by that dish's margin (price minus cost).
   */
  public final int calculatePayout() {
    if(this.locked) {
      return 0;
    } else {
      ++this.dayCount;
      int total = 0;

      for(int table = 0; table < this.tablesUnlocked; ++table) {
        total += RandomUtil.randomInt(5, 10);
      }

      // split the total evenly over the first dishCount parts
      int part1 = 0;
      int part2 = 0;
      int part3 = 0;
      int part4 = 0;
      // Example: two tables drawing 7 and 8 give a total of 15. With dishCount 2, each part is 15
      // >> 1 = 7, so one unit is lost to rounding, and the payout is 7 times dish 0's margin plus
      // 7 times dish 1's. Any dishCount other than 1, 2 or 3 takes the four-way branch.
      if(this.dishCount == 1) {
        part1 = total;
        part2 = 0;
        part3 = 0;
        part4 = 0;
      } else if(this.dishCount == 2) {
        part1 = total >> 1;
        part2 = total >> 1;
      } else if(this.dishCount == 3) {
        part1 = total / 3;
        part2 = total / 3;
        part3 = total / 3;
      } else {
        part1 = total >> 2;
        part2 = total >> 2;
        part3 = total >> 2;
        part4 = total >> 2;
      }

      // A price below its GameData cost makes that dish's term negative, so the payout can be
      // below zero.
      int payout = 0 + part1 * (this.dishPrices[0] - GameData.dishCosts[0]);
      payout += part2 * (this.dishPrices[1] - GameData.dishCosts[1]);
      payout += part3 * (this.dishPrices[2] - GameData.dishCosts[2]);
      payout += part4 * (this.dishPrices[3] - GameData.dishCosts[3]);
      return payout;
    }
  }

  public final int getType() {
    return 9;
  }
}
