/*
 * Checks the account, home, common and map services against a ShopWebService started anew for each
 * test. setUp points the static BaseService host at that server and tearDown restores the host and
 * stops the server, so the tests can count on the data file's starting values, such as the
 * member's 200 points. A result code of 0 means success and any other code means refusal.
 */
package com.example.oymcandroidphone.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.example.oymcandroidphone.entity.map.Keyword;
import com.example.oymcandroidphone.entity.myaccount.CouponResult;
import com.example.oymcandroidphone.entity.myaccount.ExchangeCodeResult;
import com.example.oymcandroidphone.entity.myaccount.MyAccountRequestResult;
import com.example.oymcandroidphone.entity.myaccount.PointRequestResult;
import com.example.oymcandroidphone.map.MapData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopservice.ShopWebService;

/** The services against the stand-in of the shop's web service. */
@RunWith(RobolectricTestRunner.class)
public class ShopServiceTest {

	private static final int DEMO = 1; // the data file's member, 200 points

	private ShopWebService shop;
	private String host;
	private final MyAccountService account = new MyAccountService();

	@Before
	public void setUp() throws Exception {
		shop = ShopWebService.start(0);
		// The host is a static field that other tests share, so its old value is saved here to be
		// put back.
		host = BaseService.RESTFUL_SERVICE_HOST_WWW;
		BaseService.RESTFUL_SERVICE_HOST_WWW = shop.url();
	}

	@After
	public void tearDown() {
		BaseService.RESTFUL_SERVICE_HOST_WWW = host;
		shop.stop();
	}

	@Test
	public void registerThenLoginRefusesTakenPhoneAndWrongPassword() throws Exception {
		// The validation code comes back as exactly six digits.
		assertTrue(account.getValidateCode("13900000001").getResult().matches("\\d{6}"));
		// The password contains &, so a successful login with it shows that it reaches the server
		// intact.
		MyAccountRequestResult registered = account.register("13900000001", "p&1");
		assertEquals(0, registered.getCode());
		MyAccountRequestResult login = account.login("13900000001", "p&1");
		assertEquals(0, login.getCode());
		assertEquals(registered.getResult().getUserID(), login.getResult().getUserID());
		assertEquals("13900000001", login.getResult().getUserCode());

		// Registering the same phone again is refused with a description, and a wrong password is
		// refused too.
		MyAccountRequestResult taken = account.register("13900000001", "other");
		assertNotEquals(0, taken.getCode());
		assertFalse(taken.getDescription().isEmpty());
		assertNotEquals(0, account.login("13900000001", "p&2").getCode());
	}

	@Test
	public void updatesPasswordAndPostedFields() throws Exception {
		// The member's phone starts with password 123456; after the change only the new password
		// logs in.
		assertEquals(0, account.updateUserPassword("13800000000", "新密码").getCode());
		assertNotEquals(0, account.login("13800000000", "123456").getCode());
		assertEquals(0, account.login("13800000000", "新密码").getCode());

		// The form body is already percent-encoded, and the nickname and email read back show how
		// the server decoded it.
		MyAccountRequestResult updated = account.updateUser("usercode=13800000000&nickname=%E5%B0%8F%E6%98%8E&email=a%40b.cn");
		assertEquals("小明", updated.getResult().getNickName());
		assertEquals("a@b.cn", account.login("13800000000", "新密码").getResult().getEmail());
	}

	@Test
	public void signsInOncePerDayForPoints() throws Exception {
		HomeService home = new HomeService();
		assertFalse(home.getIsSignIn(DEMO));
		// One sign-in a day is accepted and a second one is refused; the balance goes from 200 to
		// 210, so a sign-in earns 10 points.
		assertEquals(0, account.sign(DEMO).getCode());
		assertTrue(home.getIsSignIn(DEMO));
		assertNotEquals(0, account.sign(DEMO).getCode());
		assertEquals(210, account.getMyAccountDetails(DEMO).getPoints());
		assertEquals("13800000000", account.getMyAccountDetails(DEMO).getResult().getUserCode());
	}

	@Test
	public void exchangesPointsForCodesWhenEnough() throws Exception {
		PointRequestResult points = account.getPoints(DEMO, 1, 2);
		assertEquals(200, points.getResult().getPoints());
		assertEquals(2, points.getResult().getPointProducts().size());

		// Exchanging product 1 for 100 points leaves 100, so a request for 500 more is refused and
		// the balance stays at 100.
		String code = account.pointsExchange(DEMO, 1, 100).getResult();
		assertNotEquals(0, account.pointsExchange(DEMO, 2, 500).getCode());
		assertEquals(100, account.getPoints(DEMO, 1, 2).getResult().getPoints());

		// The single exchange code issued is listed, tied to product 1.
		List<ExchangeCodeResult> codes = account.getExchangeCodes(DEMO, 1, 10).getResult();
		assertEquals(1, codes.size());
		assertEquals(code, codes.get(0).getExchangeCodeInfo().getCode());
		assertEquals(1, codes.get(0).getPointProductInfo().getMerID());
	}

	@Test
	public void pagesCoupons() throws Exception {
		// With two coupons per page, page 2 holds the single remaining coupon.
		assertEquals(2, account.getCoupons(DEMO, 1, 2).getResult().size());
		List<CouponResult> last = account.getCoupons(DEMO, 2, 2).getResult();
		assertEquals(1, last.size());
		assertEquals("薯条免费", last.get(0).getCouponInfo().getTitle());
	}

	@Test
	public void readsBannersVersionAndKeywords() throws Exception {
		CommonService common = new CommonService();
		assertEquals(2, common.getBanners("home").getResult().size());
		assertEquals(2, common.getVersion().getVersionCode());

		List<String> fast = new ArrayList<String>(), hot = new ArrayList<String>();
		// Keywords of type 1 must equal MapData.keywords in order; every other type counts as hot.
		for (Keyword keyword : new MapService().getKeywords().getKeywords()) {
			(keyword.getType() == 1 ? fast : hot).add(keyword.getKeyword());
		}
		assertEquals(Arrays.asList(MapData.keywords), fast);
		assertEquals(Arrays.asList("星巴克", "优衣库", "麦当劳"), hot);
	}

	@Test
	public void errorStatusThrowsServiceException() throws Exception {
		try {
			// Reads a path the server does not know; the 404 must come back as a ServiceException
			// carrying the code, and fail() catches the case where nothing is thrown.
			new BaseService() {
			}.read(shop.url() + "/Tuser/Unknown");
			fail();
		} catch (ServiceException e) {
			assertEquals(404, e.getResponseCode());
		}
	}
}
