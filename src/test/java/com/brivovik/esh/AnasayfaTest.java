package com.brivovik.esh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;


import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AnasayfaTest extends Ortam {

	@Test
	public void uygulamaAcilinca_sonDakikaVeHavaDurumu() {
		Ensonhaber app = (Ensonhaber) RuntimeEnvironment.getApplication();
		Intent i = app.getPackageManager().getLaunchIntentForPackage("com.brivovik.esh");
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		assertEquals(Arrays.asList("Ankara'da deprem korkuttu", "Zirvede iklim anlaşması imzalandı",
				"Borsa güne rekorla başladı"), satirlar(a, R.id.sonDakikaBaslik));
		assertEquals("İstanbul 12°C  Ankara 6°C  İzmir 15°C", yazi(a, R.id.havaDurumu));
	}

	@Test
	public void sporAnasayfasi() {
		MainActivity a = ac(MainActivity.class, bndl("spor", true));
		assertEquals(Arrays.asList("Milli takımın kadrosu açıklandı", "Ligde haftanın programı belli oldu"),
				satirlar(a, R.id.sonDakikaBaslik));
	}
}
