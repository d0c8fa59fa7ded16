/*
 * Tests ADCollection's weighted random pick: a platform's chance is its weight over the total
 * weight, a zero weight never wins, and with no weight at all the pick is null.
 */
package cymezo.dorletor.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ADCollectionTest {

	@Test
	public void picksEachPlatformByItsShareOfTheWeightAndNeverOneWithoutWeight() {
		ADCollection collection = new ADCollection("default");
		collection.pushADConfig("ggj", 1);
		collection.pushADConfig("chance", 0);
		collection.pushADConfig("gdt", 3);
		int ggj = 0;
		for (int i = 0; i < 4000; i++) {
			String platform = collection.getRandomPlatform();
			assertTrue(platform, "ggj".equals(platform) || "gdt".equals(platform));
			ggj += "ggj".equals(platform) ? 1 : 0;
		}
		// ggj has weight 1 of a total 4, so about 1000 of 4000 picks should be ggj; the 800 to
		// 1200 window leaves room for chance.
		assertTrue(String.valueOf(ggj), ggj > 800 && ggj < 1200);
	}

	@Test
	public void withoutWeightThereIsNoPlatform() {
		ADCollection collection = new ADCollection();
		assertNull(collection.getRandomPlatform());
		collection.pushADConfig("baidu", 0);
		assertNull(collection.getRandomPlatform());
		// Once baidu is pushed with weight 2 it becomes the only platform that can be picked.
		collection.pushADConfig("baidu", 2);
		assertEquals("baidu", collection.getRandomPlatform());
	}
}
