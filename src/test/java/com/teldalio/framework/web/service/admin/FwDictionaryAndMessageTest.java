/*
 * Tests the dictionary type, dictionary and pending-message services through their public methods.
 * The class is not @Transactional, so each test tags its codes or ids with System.nanoTime() to
 * keep them apart from rows left by earlier runs. The type helper saves the type first so its id
 * is available when each entry is added.
 */
package com.teldalio.framework.web.service.admin;

import static org.junit.Assert.*;

import com.teldalio.framework.ContextTest;
import com.teldalio.framework.dao.support.Pageable;
import com.teldalio.framework.web.common.CombVO;
import com.teldalio.framework.web.entity.admin.*;

import javax.annotation.Resource;

import org.junit.Test;

public class FwDictionaryAndMessageTest extends ContextTest {
	@Resource
	private IFwDictionaryTypeService types;
	@Resource
	private IFwDictionaryService dicts;
	@Resource
	private IFwPendingMessageService msgs;

	/** A type named "n"+code with entries a and b, named by code+"a" and code+"b". */
	private FwDictionaryType type(String code) {
		FwDictionaryType t = new FwDictionaryType();
		t.setCode(code);
		t.setName("n" + code);
		types.addDictionaryType(t);
		// Builds entries a and b; for the code "dX" they are named "dXa" and "dXb".
		for (String c : new String[] { "a", "b" }) {
			types.addDictionary(dict(c, code + c), t.getId());
		}
		return t;
	}

	private static FwDictionary dict(String code, String name) {
		FwDictionary d = new FwDictionary();
		d.setCode(code);
		d.setName(name);
		return d;
	}

	/**
	 * The org may be null; that case is used to check which messages get an org filled in later.
	 */
	private FwPendingMessage msg(long user, long business, Long org) {
		FwPendingMessage m = new FwPendingMessage();
		m.setUserId(user);
		m.setBusinessId(business);
		m.setOrgId(org);
		msgs.save(m);
		return m;
	}

	@Test
	public void dictionaryLookupsAndPages() {
		String code = "d" + System.nanoTime();
		Long typeId = type(code).getId();
		assertEquals(2, dicts.findDictionarys(code).size());
		assertTrue(dicts.findDictionarys("none" + code).isEmpty());
		// findDictMaps maps an entry name to its code, so for the code "dX" the key "dXa" gives
		// "a".
		assertEquals("a", dicts.findDictMaps(code).get(code + "a"));
		// findDictCodeMaps goes the other way, mapping a code to its name.
		assertEquals(code + "b", dicts.findDictCodeMaps(code).get("b"));
		CombVO comb = dicts.findDictCombs(code).get(0);
		// In a combo item the text is the name and the value is the code, so the text equals the
		// type code followed by the value.
		assertEquals(code + comb.getValue(), comb.getText());
		// Asking for the second page of size one from the two entries gives one row.
		assertEquals(1, dicts.findDictionaryList(typeId, 2, 1).getResult().size());
		FwDictionary first = dicts.findDicList(typeId, new Pageable()).getResult().get(0);
		assertEquals(2, dicts.findDicList(typeId, new Pageable()).getTotal());
		// findDictionaryById wraps the single entry in a result list.
		assertEquals(first.getName(), dicts.findDictionaryById(first.getId()).getResult().get(0).getName());
	}

	@Test
	public void noStaleCacheAfterUpdateOrRemove() {
		String code = "s" + System.nanoTime();
		type(code);
		FwDictionary a = dicts.findDictionarys(code).iterator().next();
		// Renames entry a to code "c" and name "new"; the lookups that follow must show the new
		// values, not earlier cached ones.
		dicts.updateDictionary(a.getId(), dict("c", "new"));
		assertEquals("c", dicts.findDictMaps(code).get("new"));
		boolean updated = false;
		for (FwDictionary d : dicts.findDictionarys(code)) {
			updated |= "new".equals(d.getName());
		}
		assertTrue(updated);
		dicts.removeDictionary(new Long[] { a.getId() });
		// After removal the entry is gone and the type's list shrinks from two entries to one.
		assertNull(dicts.find(a.getId()));
		assertEquals(1, dicts.findDictionarys(code).size());
	}

	@Test
	public void dictionaryTypes() {
		String code = "t" + System.nanoTime();
		FwDictionaryType t = type(code);
		assertEquals(1, types.findDictionaryTypeList(code, 1, 10).getTotal());
		// A null filter totals every type, the same as count().
		assertEquals(types.count(), types.findDicTypeList(null, new Pageable()).getTotal());
		assertEquals(code, types.findDictionaryTypeById(t.getId()).getResult().get(0).getCode());
		t.setName("m" + code);
		types.modifyDictionaryType(t);
		assertEquals("m" + code, types.find(t.getId()).getName());
	}

	@Test
	public void pendingMessages() {
		long k = System.nanoTime();
		// mine and elsewhere belong to user k; mine and other belong to business k; only other
		// starts with an org (7).
		FwPendingMessage mine = msg(k, k, null), other = msg(k + 1, k, 7L), elsewhere = msg(k, k + 1, null);
		assertEquals(2, msgs.queryUserPendingMsg(k).size());
		assertEquals(2, msgs.findFwMessageByBusiness(k).size());
		// The call marks mine as opened for user k, but the same call for other, whose user is
		// k+1, leaves it unopened.
		msgs.updateMsgStatus(mine.getId(), k, true);
		msgs.updateMsgStatus(other.getId(), k, true);
		// Sets org 9 on mine, while other keeps 7 and elsewhere, from another business, stays
		// null.
		msgs.updateQueryFwMessageByBusiness(k, 9L);
		assertTrue(msgs.find(mine.getId()).isOpened());
		assertFalse(msgs.find(other.getId()).isOpened());
		assertEquals(Long.valueOf(9), msgs.find(mine.getId()).getOrgId());
		assertEquals(Long.valueOf(7), msgs.find(other.getId()).getOrgId());
		assertNull(msgs.find(elsewhere.getId()).getOrgId());
	}
}
