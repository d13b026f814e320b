/*
 * Shows paged help text, one title and one body at a time, both taken from two parallel arrays by
 * a shared index. Back and next taps move the index; back on the first page closes the screen, and
 * next stops at the last page.
 */
package com.alvidor.tim;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class AlviDorInfoDaqu extends Activity implements View.OnClickListener{
	TextView judul;
	/**
	 * Page titles; entry i pairs with konten[i], so both arrays must keep the same length,
	 * currently seven.
	 */
	String[] judulinfo={"Free Membership Streamora","Pay Membership Streamora","Kartu Voucher Akses Streamora","Voucher Instant Akses Streamora","Voucher History","Deposit","Payment History"};
	TextView penjelasan;	
	/**
	 * Page bodies shown in the penjelasan view, in the same order as judulinfo.
	 */
	String[] konten={
			"Untuk Membership ini adalah Gratis dengan periode akses video selama 14 hari. Setelah periode tersebut habis maka Anda harus mengupgrade status member Anda menjadi Pay Member sekaligus akan menambah masa aktif akses Anda. Dalam hal upgrade ini ada 2 (dua) cara yang dapat Anda lakukan, yaitu dengan membeli Kartu Voucher Akses Streamora pada gerai-gerai Streamora yang tertera di website http://streamora.example dan mengaktivasinya, atau dengan melakukan pembelian Voucher Instant dari Deposit yang Anda miliki."
			,"Membership ini memiliki fasiltas tambahan yang tidak didapat pada saat Anda masih sebagai Free Member, yaitu menikmati Premium Video yang exclusive hanya bisa ditonton oleh Pay Member."
			,"Voucher ini adalah salah satu voucher yang dikeluarkan secara resmi oleh Streamora yang berbentuk kartu dan memiliki beberapa periode akses tergantung dari tipe periode akses dan harga dari voucher tersebut. " +
					"Didalam voucher ini terdapat Kode Akses sebanyak 25 karakter (kombinasi huruf dan angka). " +
					"Untuk membeli voucher ini kami telah menyediakan beberapa gerai, kunjungi website http://streamora.example."
			,"Voucher ini adalah salah satu voucher yang dikeluarkan secara resmi oleh Streamora yang tidak dalam berbentuk kartu melainkan bersifat voucher elektronik. " +
					"Dimana Anda dapat membelinya melalui website ini secara online dan langsung teraktivasi. " +
					"Untuk dapat memanfaatkan kemudahan Voucher Instant ini, Anda dapat melakukan Deposit sesuai dengan Harga Voucher yang ingin Anda beli atau melebihinya. " +
					"Dan bila terdapat sisa deposit dalam pembelian yang sudah dilakukan maka Anda tetap dapat menggunakan untuk pembelian di kemudian hari selama Jumlah sisa deposit tersebut masih mencukupi. " +
					"Ragam Periode Akses dalam Voucher Instan ini sama dengan Kartu Voucher Akses."
			,"Semua Kode Voucher Anda baik yang berasal dari Kartu Voucher Akses maupun Voucher Instant yang telah teraktivasi dapat dilihat melalui Menu Voucher History."
			,"Dalam Deposit ini tidak ada pembatasan Jumlah yang hendak Anda tanamkan dan tidak ada pembatasan waktu. " +
					"Untuk Deposit ini Anda bisa transfer ke Rekening Streamora yang tertera dibawah ini. Setelah Anda transfer maka Anda diwajibkan untuk mengkonfirmasikannya ke kantor pusat Streamora pada no.telp yang tertera dibawah ini. " +
					"Setelah terkonfirmasi maka Anda langsung dapat melakukan pembelian Voucher Instant dan periode akses Anda langsung ditambahkan dengan jumlah masa aktif sesuai dengan periode voucher yang Anda beli. " +
					"Bila saat membeli Voucher status Anda masih sebagai Free Membership maka status member Anda akan langsung terupgrade menjadi Pay Member dan langsung dapat menikmati semua akses sebagai Pay Member."
			,"Semua transaksi Transfer yang telah terkonfirmasi dan pembelian Voucher Instant Anda dapat dilihat dalam Menu Payment History"};

	ImageView back;
	ImageView next;	

	/**
	 * Current page index, kept within 0 to 6 by onClick.
	 */
	int posisireader=0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title request still comes before setContentView, which is the order the window
		// feature needs.
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.infodaqu);		
		judul=(TextView)findViewById(R.id.judul);
		penjelasan=(TextView)findViewById(R.id.penjelasan);        
		// Page 0 is shown at start so that the views match the initial posisireader.
		judul.setText(judulinfo[0]);
		penjelasan.setText(konten[0]);		
		back=(ImageView)findViewById(R.id.back);
		next=(ImageView)findViewById(R.id.next);
		back.setOnClickListener(this);
		next.setOnClickListener(this);
	}

	public void onClick(View arg0){
		if(arg0.getId()==R.id.back){
			// On page 0, back closes the screen; the next check then fails because the index is
			// still 0, so nothing else runs.
			if(posisireader==0){						
				finish();
			}
			if(posisireader>0){				
				posisireader--;
				// Title and body are updated together so they always describe the same page.
				judul.setText(judulinfo[posisireader]);
				penjelasan.setText(konten[posisireader]);
			}
		}
		if(arg0.getId()==R.id.next){
			// The bound keeps the index inside the arrays: from 5 it moves to 6, the last page,
			// and at 6 further taps do nothing. The bound equals the page count minus two.
			if(posisireader<=5){				
				posisireader++;
				judul.setText(judulinfo[posisireader]);
				penjelasan.setText(konten[posisireader]);
			}
		}		
	}
}
